/*
 * Forwards the age chosen in a SchoolAgeDialog to the EditInfoFragment it was created for. It
 * passes the selected AgeItem unchanged to onSchoolAgeSelected.
 */
package cn.zenrevik.piano.my;

final class EditInfoAgeListener implements SchoolAgeDialog.OnAgeSelectedListener {
    private final EditInfoFragment fragment;

    private EditInfoAgeListener(EditInfoFragment fragment) {
        this.fragment = fragment;
    }

    public static SchoolAgeDialog.OnAgeSelectedListener create(EditInfoFragment fragment) {
        return new EditInfoAgeListener(fragment);
    }

    @Override
    public void onAgeSelected(SchoolAgeDialog.AgeItem item) {
        fragment.onSchoolAgeSelected(item);
    }
}
