// A stand-in for the BungeeCord proxy: it loads the plugins in target/ and passes them the chat of one
// player, who starts on the first of the servers named.
import static org.mockito.Mockito.RETURNS_DEEP_STUBS;
import static org.mockito.Mockito.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.io.File;
import java.util.Scanner;
import java.util.logging.Logger;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.event.ChatEvent;
import net.md_5.bungee.api.plugin.PluginManager;

/**
 * Unlike BungeeCord, servers here are mocks carrying only a name, the player's sendMessage only
 * prints, connect only records and prints the new server, and each stdin line fires one ChatEvent.
 */
public class Proxy {

	public static void main(String[] args) {
		ProxyServer proxy = mock(ProxyServer.class);
		when(proxy.getLogger()).thenReturn(Logger.getGlobal());
		when(proxy.getPluginsFolder()).thenReturn(new File("target"));
		for (String name : args) {
			ServerInfo info = mock(ServerInfo.class);
			when(info.getName()).thenReturn(name);
			when(proxy.getServerInfo(name)).thenReturn(info);
		}
		ProxyServer.setInstance(proxy);
		PluginManager manager = new PluginManager(proxy);
		when(proxy.getPluginManager()).thenReturn(manager);
		ServerInfo[] on = { proxy.getServerInfo(args[0]) };
		ProxiedPlayer player = mock(ProxiedPlayer.class, RETURNS_DEEP_STUBS);
		when(player.getServer().getInfo()).thenAnswer(call -> on[0]);
		doAnswer(call -> {
			System.out.println("message: " + call.<BaseComponent>getArgument(0).toPlainText());
			return null;
		}).when(player).sendMessage(any(BaseComponent.class));
		doAnswer(call -> {
			on[0] = call.getArgument(0);
			System.out.println("connect: " + on[0].getName());
			return null;
		}).when(player).connect(any(ServerInfo.class));
		manager.detectPlugins(proxy.getPluginsFolder());
		manager.loadPlugins();
		manager.enablePlugins();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			ChatEvent event = manager.callEvent(new ChatEvent(player, player.getServer(), in.nextLine()));
			System.out.println(event.isCancelled() ? "cancelled" : "chat: " + event.getMessage());
		}
	}

}
