/*
 * Exercises the edit-profile fragment under Robolectric. StorefrontStandIn keeps every request as
 * text in a list that the tests search. Each test starts signed in, with the fragment freshly
 * opened. It fills the name and phone fields and then clicks the save button. A successful save
 * finishes the host activity, and the tests wait for that before they check requests or reopen the
 * screen. Failure answers are switched on with failWith and off again with failWith(0).
 */
package com.matkit.base.fragment;

import static com.matkit.Screens.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;

import com.matkit.R;
import com.matkit.Screens;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StorefrontStandIn;

@RunWith(RobolectricTestRunner.class)
public class CommonEditProfileFragmentTest {
    private CommonEditProfileFragment profile;

    @Before
    public void setUp() throws Exception {
        Screens.standIns();
        Screens.signIn();
        profile = Screens.profile("Edit profile");
    }

    private void save(String first, String last) {
        profile.firstNameText.setText(first);
        profile.lastNameText.setText(last);
        // Clicks the real save button, so validation and sending run as they would for a user tap;
        // the phone and country keep whatever was set before.
        profile.getView().findViewById(R.id.save_button).performClick();
    }

    @Test
    public void savingNamesSendsTheUpdateAndClosesTheScreen() throws Exception {
        profile.phoneText.setText("555 0100");
        save("Anna", "Lee");
        await(profile.getActivity()::isFinishing);
        // Copying the list gives the stream a fixed snapshot. The phone typed with a space is sent
        // with the space removed and with the default +1 code in front.
        assertTrue(new java.util.ArrayList<>(StorefrontStandIn.requests).stream().anyMatch(r -> r.contains("customerUpdate")
                && r.contains("firstName:\"Anna\"") && r.contains("phone:\"+15550100\"")));
    }

    @Test
    public void opensFilledAndShowsTheSavedDetailsNextTime() throws Exception {
        // The form opens with the stored details, and the phone shows only its digits, without the
        // country code that saving adds.
        assertEquals("Ann Lee 5550100", profile.firstNameText.getText() + " " + profile.lastNameText.getText() + " " + profile.phoneText.getText());
        save("Bea", "Lee");
        await(profile.getActivity()::isFinishing);
        // A new fragment is built here, so the first name must come from the saved profile and not
        // from the old view.
        assertEquals("Bea", ((CommonEditProfileFragment) Screens.profile("Edit profile")).firstNameText.getText().toString());
    }

    @Test
    public void thePickedCountrysPhoneCodeIsSentAndReopensPickedUnchanged() throws Exception {
        profile.countryPicker.setCountryForNameCode("NO");
        profile.phoneText.setText("412 34 567");
        save("Anna", "Lee");
        await(profile.getActivity()::isFinishing);
        profile = Screens.profile("Edit profile");
        // Both the picked country and the phone, with spaces removed, come back unchanged when the
        // screen reopens.
        assertEquals("NO 41234567", profile.countryPicker.getSelectedCountryNameCode() + " " + profile.phoneText.getText());
        // Clearing the log makes the next assertion match only the second save, which must still
        // carry the +47 code even though the country was not picked again.
        StorefrontStandIn.requests.clear();
        save("Anna", "Berg");
        await(profile.getActivity()::isFinishing);
        assertTrue(new java.util.ArrayList<>(StorefrontStandIn.requests).stream().anyMatch(r -> r.contains("phone:\"+4741234567\"")));
    }

    @Test
    public void emptyNamesAreBothMarkedRedInOnePass() {
        save("", "");
        // 0xFFFF0000 is opaque red. One click marks both labels and the first-name underline, so
        // validation does not stop at the first empty field.
        assertEquals(0xFFFF0000, profile.firstNameLabel.getCurrentTextColor());
        assertEquals(0xFFFF0000, profile.lastNameLabel.getCurrentTextColor());
        assertEquals(0xFFFF0000, ((ColorDrawable) profile.firstNameLine.getBackground()).getColor());
    }

    @Test
    public void anErrorAnswerShowsItsMessage() throws Exception {
        StorefrontStandIn.failWith(500);
        save("Anna", "Lee");
        await(() -> Screens.dialog() != null);
        // The dialog text begins with the HTTP status of the failed answer.
        assertTrue(Screens.message().startsWith("HTTP 500"));
        StorefrontStandIn.failWith(0);
    }

    @Test
    public void phoneCodePickerOpensAndItsFlagIsCopied() {
        profile.flagView.performClick();
        // Indexes into Locale.getISOCountries(), so the test relies on the picker dialog listing
        // countries in that same order.
        shadowOf(profile.phoneCodeDialog.dialog).clickOnItem(Arrays.asList(Locale.getISOCountries()).indexOf("DE"));
        assertEquals("DE", profile.countryPicker.getSelectedCountryNameCode());
        // The flag view must hold the same drawable instance as the picker's flag.
        assertSame(profile.countryPicker.getImageViewFlag().getDrawable(), profile.flagView.getDrawable());
    }
}
