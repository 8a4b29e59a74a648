/*
 * Decides whether a view's content must stay out of view scans. Only text views can be excluded:
 * phone fields, number passwords, and text fields for passwords, email, person names or postal
 * addresses. Otherwise a text view is excluded when its text passes the Luhn check as a card
 * number.
 */
package filter;

import android.text.InputType;
import android.view.View;
import android.widget.TextView;

/**
 * Keeps personal data out of view scans.
 */
public final class ViewFilter {
    public static boolean isExcluded(View view) {
        if (!(view instanceof TextView)) {
            return false;
        }
        TextView textView = (TextView) view;
        int type = textView.getInputType();
        // The class bits give the kind of input and the variation bits its variant, so a number
        // password is told apart from a plain number.
        int variation = type & InputType.TYPE_MASK_VARIATION;
        int kind = type & InputType.TYPE_MASK_CLASS;
        if (kind == InputType.TYPE_CLASS_PHONE) {
            return true;
        }
        if (kind == InputType.TYPE_CLASS_NUMBER && variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD) {
            return true;
        }
        if (kind == InputType.TYPE_CLASS_TEXT && (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS || variation == InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
                || variation == InputType.TYPE_TEXT_VARIATION_PERSON_NAME || variation == InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS)) {
            return true;
        }
        // Spaces and dashes are removed first, so "4000 1234-5678 9010" is checked as 16 digits.
        // Null text becomes empty and fails the digit match.
        return isCardNumber(textView.getText() == null ? "" : textView.getText().toString().replaceAll("[ -]", ""));
    }

    private static boolean isCardNumber(String digits) {
        // Only strings of 13 to 19 digits, with nothing else, are checked.
        if (!digits.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            // Counting from the right, every second digit is doubled, and 9 is taken off any
            // result over 9, so 7 becomes 14 and then 5. The number passes when the total ends in
            // 0.
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }
}
