// Stand-in for the DatePicker library's base theme (cn.aigestudio.datepicker, not served): the colours
// the stand-in DatePicker draws with; an app theme overrides the ones it wants.
package cn.aigestudio.datepicker.bizs.themes;

public class DPBaseTheme {
    public int colorTitleBG() {
        return 0xFF3F51B5;
    }

    public int colorG() {
        return 0xFF333333;
    }

    public int colorWeekend() {
        return 0xFFEA4335;
    }

    public int colorToday() {
        return 0xFFDDDDDD;
    }

    public int colorSelectedText() {
        return 0xFFFFFFFF;
    }

    public int colorBGCircle() {
        return 0xFF3F51B5;
    }
}
