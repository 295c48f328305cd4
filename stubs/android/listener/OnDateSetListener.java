/*
 * Stand-in for the date picker library's date listener behind picker.DatePickerDialog (not served
 * by any registry).
 */
package listener;

public interface OnDateSetListener {
    /** month 1-12. */
    void onDateSet(int year, int month, int day);
}
