package signin;

/**
 * Stand-in for the Facebook sign-in service the host asks for the game's Facebook requests. It
 * signs nobody in: a login finds no user unless a test's own call to signIn says so; share and
 * invite send nothing.
 */
public final class FacebookSignIn {
	private static String user;
	private static int requests;

	private FacebookSignIn() {
	}

	/** A test's own call: the user the service takes as signed in. */
	public static void signIn(String name) {
		user = name;
	}

	/** The signed-in user's name, or null: nobody signed in. */
	public static String login() {
		requests++;
		return user;
	}

	/** Share and invite need a signed-in user; nothing is sent. */
	public static boolean share() {
		requests++;
		return user != null;
	}

	public static boolean invite() {
		return share();
	}

	/** How many requests the service was asked. */
	public static int requests() {
		return requests;
	}
}
