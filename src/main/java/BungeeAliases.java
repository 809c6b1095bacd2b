/*
 * Turns exact chat messages into server switches on a BungeeCord proxy. onEnable reads config.yml
 * through ConfigurationLoader into Alias entries and message settings, then registers the plugin
 * as a listener. onChatEvent compares each chat message with every alias and connects the sender
 * to that alias's server, cancelling the message. If the player is already on that server, the
 * message is cancelled and a notice may be sent, but only for aliases without forward set.
 */
import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.api.plugin.Plugin;
import net.md_5.bungee.event.EventHandler;

public class BungeeAliases extends Plugin implements Listener {

	private List<Alias> aliases;
	private boolean connectingMessages = false;
	private String connectingMessage;
	private String alreadyConnectedMessage;
	
	@SuppressWarnings("deprecation")
	@Override
	public void onEnable() {
		ConfigurationLoader loader = new ConfigurationLoader(this, "config.yml");
		aliases = new ArrayList<Alias>();
		try {
			connectingMessages = loader.getConfiguration().getBoolean("connectingMessages");
			connectingMessage = loader.getConfiguration().getString("connectingMessage");
			alreadyConnectedMessage = loader.getConfiguration().getString("alreadyConnectedMessage");
			// Expected layout is aliases.<server>.<alias>.forward, so every key under a server
			// section becomes one alias for it.
			for (String server : loader.getConfiguration().getSection("aliases").getKeys()) {
				for (String alias : loader.getConfiguration().getSection("aliases." + server).getKeys()) {
					aliases.add(new Alias(server, alias, loader.getConfiguration().getBoolean("aliases." + server + "." + alias + ".forward")));
				}
			}
		} catch (Exception ex) {
			// Errors are only printed; the listener still registers with whatever aliases were
			// read before the failure.
			ex.printStackTrace();
		}
		getProxy().getPluginManager().registerListener(this, this);
	}

	@Override
	public void onDisable() {

	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onChatEvent(ChatEvent e) {
		for (Alias alias : aliases) {
			// The whole message must equal the alias, ignoring case, so an alias followed by extra
			// text does not match.
			if (alias.alias.equalsIgnoreCase(e.getMessage())) {
				ServerInfo server = getProxy().getServerInfo(alias.server);
				if (server != null) {
					ProxiedPlayer player = (ProxiedPlayer) e.getSender();
					if (!alias.server.equals(player.getServer().getInfo().getName())) {
						if (connectingMessages) {
							// The configured message is a format string whose %s receives the
							// target server name.
							player.sendMessage(new TextComponent(String.format(connectingMessage, alias.server)));
						}
						if (!e.isCancelled()) {
							e.setCancelled(true);
						}
						player.connect(server);
					} else {
						// Forwarding aliases on the current server leave the chat message
						// uncancelled so it passes on unchanged.
						if (!alias.forward && connectingMessages) {
							player.sendMessage(new TextComponent(String.format(alreadyConnectedMessage, alias.server)));
						}
						if (!alias.forward && !e.isCancelled()) {
							e.setCancelled(true);
						}
					}
				}
			}
		}
	}
	
}
