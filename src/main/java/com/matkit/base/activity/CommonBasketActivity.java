package com.matkit.base.activity;

public class CommonBasketActivity extends MatkitBaseActivity {
}
