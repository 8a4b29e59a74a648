package com.matkit.base.activity;

public class DetailTabDescriptionActivity extends MatkitBaseActivity {
}
