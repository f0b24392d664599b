/*
 * Opens a mail app with a prefilled feedback message. It builds a mailto SENDTO intent addressed
 * to feedbackEmail, with a subject and body built from appName, the app's version name, the
 * Android release and the device model. Both public fields can be reassigned before sendFeedback
 * is called.
 */
package ads.nativead;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

public class EmailFeedbackSender {
    public String feedbackEmail = "mailto:feedback@support.example" ;
    public String appName = "Best WallPaper" ;

    public void sendFeedback(Context context) {
        try {

            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse(feedbackEmail));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "for " + appName);
            PackageManager manager = context.getPackageManager();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // versionName stays null if the package lookup threw, and string concatenation then
            // writes the text null into the body.
            String version = info != null ? info.versionName : null;
            String emailBody = "App Name: " + appName + " android\n" + "App Version:" + version + "\n" + "System Version:" + Build.VERSION.RELEASE + "\n" + "Phone:" + Build.MODEL + "\n\n" + "Your Question:\n";
            emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
            // Any failure, such as no activity handling the intent, is caught by the outer
            // Throwable handler and discarded silently.
            context.startActivity(emailIntent);

        } catch (Throwable e) {
        }
    }
}
