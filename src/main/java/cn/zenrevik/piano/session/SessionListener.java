/*
 * Method-less type that SessionManager keeps in its listener list.
 */
package cn.zenrevik.piano.session;

public interface SessionListener {

}
