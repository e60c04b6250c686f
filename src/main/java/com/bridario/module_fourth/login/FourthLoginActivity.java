package com.bridario.module_fourth.login;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bridario.lib_common.activity.LoginActivity;

/**
 * module_fourth's login screen: the same phone and SMS code login as lib_common's LoginActivity,
 * under this module's route.
 */
@Route(path = "/fourth/FourthLoginActivity")
public class FourthLoginActivity extends LoginActivity {
}
