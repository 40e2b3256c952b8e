/*
 * Exposes primary and secondary config data, config items and an enabled flag.
 */
package ellazo;

import java.util.List;

public interface ConfigProvider<ConfigType> {
    public ConfigData getPrimary();

    public List<ConfigItem> getItems();

    public ConfigData getSecondary();

    boolean isEnabled();
}
