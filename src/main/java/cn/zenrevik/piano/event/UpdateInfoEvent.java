/*
 * Field-less signal; MainFragment answers it by reloading the teacher's name and icon from the
 * session.
 */
package cn.zenrevik.piano.event;

public class UpdateInfoEvent
{
}
