/*
 * Holds the login response: the user's UserBean plus a login count that starts at 0.
 */
package com.zallalio.app.network.model;

import com.zallalio.app.network.model.bean.UserBean;

public class User extends Result {

    public UserBean cusLogin;

    /**
     * loginCount : 0
     */

    public int loginCount = 0;



}
