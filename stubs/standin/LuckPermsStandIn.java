// Stand-in for the LuckPerms plug-in: a prefix and a suffix per player, served through the real LuckPerms API's LuckPermsProvider.
package standin;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.cacheddata.CachedMetaData;
import net.luckperms.api.platform.PlayerAdapter;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class LuckPermsStandIn implements Plugin {

    private final Map<String, String> meta = new HashMap<>();

    public void register() throws ReflectiveOperationException {
        Method register = LuckPermsProvider.class.getDeclaredMethod("register", LuckPerms.class);
        register.setAccessible(true);
        register.invoke(null, proxy(LuckPerms.class, null));
    }

    /** Sets a player's "prefix" or "suffix". */
    public void set(String player, String key, String value) {
        meta.put(player.toLowerCase() + " " + key, value);
    }

    private Object proxy(Class<?> type, Player player) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> switch (method.getName()) {
            case "getPlayerAdapter" -> proxy(PlayerAdapter.class, null);
            case "getMetaData" -> proxy(CachedMetaData.class, (Player) args[0]);
            case "getPrefix", "getSuffix" -> meta.get(player.getName().toLowerCase() + " " + method.getName().substring(3).toLowerCase());
            // Any other method, even toString or equals, throws here, whereas LuckPerms implements
            // them.
            default -> throw new UnsupportedOperationException(method.getName());
        });
    }
}
