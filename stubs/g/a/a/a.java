// Stand-in for the Share2 library (g.a.a.a): a.b builds a share (b = content type, c = chooser title,
// d = file uri, e = text); a() starts the system chooser with an ACTION_SEND of it.
package g.a.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class a {
    public final Activity activity;
    public final String type;
    public final String title;
    public final Uri uri;
    public final String text;

    public a(b builder) {
        this.activity = builder.a;
        this.type = builder.b;
        this.title = builder.c;
        this.uri = builder.d;
        this.text = builder.e;
    }

    public void a() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(this.type);
        if (this.uri != null) {
            send.putExtra(Intent.EXTRA_STREAM, this.uri);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            send.putExtra(Intent.EXTRA_TEXT, this.text);
        }
        this.activity.startActivity(Intent.createChooser(send, this.title));
    }

    public static final class b {
        public final Activity a;
        public String b;
        public String c;
        public android.net.Uri d;
        public String e;

        public b(Activity activity) {
            this.a = activity;
        }

        public a a() {
            return new a(this);
        }
    }
}
