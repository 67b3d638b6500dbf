/*
 * Field-less signal; MainFragment answers it by opening the account screen and finishing its
 * activity.
 */
package cn.zenrevik.piano.event;

public class LogoutEvent
{
}
