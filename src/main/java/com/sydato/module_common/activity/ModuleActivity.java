package com.sydato.module_common.activity;

/**
 * A screen of one module of a guide (a menu item opened in its own activity).
 */
public abstract class ModuleActivity extends GuideActivity {
}
