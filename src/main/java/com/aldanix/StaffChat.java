/*
 * Bukkit plugin entry point that writes the default config if none exists, starts the Discord
 * bridge when a bot token and channel ID are both set, and registers the "sc" and "staffchat"
 * commands. The discordBot field serves as the on/off flag for Discord integration. Reload and
 * disable shut the current bot down before any replacement is built.
 */
package com.aldanix;

import org.bukkit.plugin.java.JavaPlugin;

public class StaffChat extends JavaPlugin {

    private static StaffChat instance;
    private DiscordBot discordBot;

    @Override
    public void onEnable() {
        // Assigned first, so getInstance returns this plugin for objects created later in this
        // method.
        instance = this;
        saveDefaultConfig();

        startDiscordBot();

        getCommand("sc").setExecutor(new StaffChatCommand(this));
        StaffChatAdminCommand adminCmd = new StaffChatAdminCommand(this);
        getCommand("staffchat").setExecutor(adminCmd);
        getCommand("staffchat").setTabCompleter(adminCmd);

        getLogger().info("qStaffChat has been enabled.");
    }

    @Override
    public void onDisable() {
        stopDiscordBot();
        getLogger().info("qStaffChat has been disabled.");
    }

    public void reloadPlugin() {
        reloadConfig();
        // The config is reloaded first, so the new bot is built from the fresh token and channel
        // values.
        stopDiscordBot();
        startDiscordBot();
        getLogger().info("qStaffChat configuration reloaded.");
    }

    private void startDiscordBot() {
        String token = getConfig().getString("DiscordBotToken", "");
        String channelId = getConfig().getString("DiscordChannelId", "");

        // Missing, blank or whitespace-only values count as unset.
        if (token != null && !token.trim().isEmpty()
                && channelId != null && !channelId.trim().isEmpty()) {
            discordBot = new DiscordBot(this, token.trim(), channelId.trim());
            getLogger().info("Discord integration is ENABLED.");
        } else {
            discordBot = null;
            getLogger().info("Discord integration is DISABLED (no token/channel configured).");
        }
    }

    private void stopDiscordBot() {
        if (discordBot != null) {
            discordBot.shutdown();
            discordBot = null;
        }
    }

    public static StaffChat getInstance() {
        return instance;
    }

    public DiscordBot getDiscordBot() {
        return discordBot;
    }

    public boolean isDiscordEnabled() {
        return discordBot != null;
    }
}
