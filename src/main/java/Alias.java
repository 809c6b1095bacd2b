/**
 * Holds a server name, an alias and a forward flag, all fixed at construction.
 */
public class Alias {

	public final String server;
	public final String alias;
	public final boolean forward;

	public Alias(String server, String alias, boolean forward) {
		this.server = server;
		this.alias = alias;
		this.forward = forward;
	}

}
