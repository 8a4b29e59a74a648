package com.matkit.base.activity;

public class IntegrationSearchFilterActivity extends MatkitBaseActivity {
    public static int state;
}
