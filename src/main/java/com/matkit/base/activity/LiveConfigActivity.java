package com.matkit.base.activity;

public class LiveConfigActivity extends MatkitBaseActivity {
}
