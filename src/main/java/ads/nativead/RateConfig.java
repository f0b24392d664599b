/*
 * Holds a static flag, starting true, and a static counter, starting at 624, which
 * RateDialog.incrementSessionCounter rewrites. Initializing the class also writes nine debug log
 * lines under one tag.
 */
package ads.nativead;

import android.util.Log;

public class RateConfig extends RateBase {
    public static boolean sessionFlag = true;

    public static int sessionCounter = 624;

    static {
        Log.d("UnusedCode", "m_Hqfxx_execon_mv0=1838.0");
        Log.d("UnusedCode", "m_kcc_CmbooxEdsv51=1724.0");
        Log.d("UnusedCode", "m_Hqfxx_exec0=true");
        Log.d("UnusedCode", "m_on_mvkcc_C1=v");
        Log.d("UnusedCode", "m_mbooxEdsv62=true");
        Log.d("UnusedCode", "m_Hqfxx_ex0=o");
        Log.d("UnusedCode", "m_econ_mvk1=true");
        Log.d("UnusedCode", "m_cc_Cmboo2=true");
        Log.d("UnusedCode", "m_xEdsv7013=true");
    }
}
