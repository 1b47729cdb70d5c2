/*
 * Entry activity that inherits all of its behaviour unchanged from the SDK's WXBaseActivity.
 */
package com.xy51.qmgsg;

import com.lordalia.ysdk.WXBaseActivity;

public class WXEntryActivity  extends WXBaseActivity{
}
