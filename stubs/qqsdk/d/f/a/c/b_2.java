// Stand-in for part of the QQ open SDK (a share/sign-in service, not served); its constants.
package d.f.a.c;

public class b_2 {
	/** Cache sub-directory for images copied before they are shared. */
	public static final String b = "qqshare";
}
