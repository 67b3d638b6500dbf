// Stand-in for the DatePicker library's theme manager (cn.aigestudio.datepicker, not served): keeps
// the theme that every DatePicker built afterwards draws with.
package cn.aigestudio.datepicker.bizs.themes;

public class DPTManager {
    private static final DPTManager INSTANCE = new DPTManager();
    private DPBaseTheme theme = new DPBaseTheme();

    public static DPTManager getInstance() {
        return INSTANCE;
    }

    public void initCalendar(DPBaseTheme theme) {
        this.theme = theme;
    }

    public DPBaseTheme theme() {
        return theme;
    }
}
