/*
 * Declares one string constant naming a custom permission of this package.
 */
package com.solratec.qrcode4u;

public final class Manifest
    {

        public static final class permission
        {
            public static final String C2D_MESSAGE="com.solratec.qrcode4u.permission.C2D_MESSAGE";
        }

    }
