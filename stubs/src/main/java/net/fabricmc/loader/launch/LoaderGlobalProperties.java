// Loader stand-in (Fabric Loader's part), written for this project: not Fabric Loader's code.
// Mixin's global properties: a plain map, registered as the IGlobalPropertyService.
package net.fabricmc.loader.launch;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

/** Registered in {@code META-INF/services/org.spongepowered.asm.service.IGlobalPropertyService}. */
public class LoaderGlobalProperties implements IGlobalPropertyService {

    /** A property key: just its name. */
    record Key(String name) implements IPropertyKey {
        @Override
        public String toString() {
            return name;
        }
    }

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    @Override
    public IPropertyKey resolveKey(String name) {
        return new Key(name);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key) {
        return (T) values.get(key.toString());
    }

    @Override
    public void setProperty(IPropertyKey key, Object value) {
        if (value == null) {
            values.remove(key.toString());
        } else {
            values.put(key.toString(), value);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T defaultValue) {
        Object value = values.get(key.toString());
        return value != null ? (T) value : defaultValue;
    }

    @Override
    public String getPropertyString(IPropertyKey key, String defaultValue) {
        Object value = values.get(key.toString());
        return value != null ? value.toString() : defaultValue;
    }
}
