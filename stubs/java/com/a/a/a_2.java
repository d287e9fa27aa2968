// Stands in for Volley's AuthFailureError under its obfuscated name com.a.a.a_2: the exception
// that the app's request parameter methods (com.a.a.a.p.l()) may throw.
package com.a.a;

import com.android.volley.AuthFailureError;

public class a_2 extends AuthFailureError {
}
