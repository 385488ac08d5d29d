package com.sytaria.activity;
public class WikiActivity extends android.app.Activity {}
