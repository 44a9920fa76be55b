package com.calmetra.cetbest;

import com.tataera.base.http.SuperDataMan;

/**
 * The CET level the user studies for, kept in preferences: "cet4" until the user chooses.
 */
public class CetDataMan extends SuperDataMan {
    private static final String CET_LEVEL = "cet_level";
    private static CetDataMan dataMan = new CetDataMan();

    public static CetDataMan getDataMan() {
        return dataMan;
    }

    public String getCetLevel() {
        return getPref(CET_LEVEL, "cet4");
    }

    public void setCet4Level() {
        savePref(CET_LEVEL, "cet4");
    }

    public void setCet6Level() {
        savePref(CET_LEVEL, "cet6");
    }
}
