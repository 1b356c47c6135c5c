package obvatia.proxy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import obvatia.bl.session.UserSession;

/**
 * Caches the manager proxies, one per interface, gateway and session, each with the dialog details
 * that it carries; other details replace the entry, so the cache doesn't grow with every call.
 */
public final class ProxyUtils {

  private static final ProxyUtils INSTANCE = new ProxyUtils();

  private final Map<List<Object>, CachedProxy> cache = new HashMap<>();

  private record CachedProxy(DialogsAccessRightsDetails dialogsAccessRightsDetails, Object proxy) {
  }

  private ProxyUtils() {
  }

  public static ProxyUtils getInstance() {
    return INSTANCE;
  }

  public synchronized void resetCache() {
    cache.clear();
  }

  /** The cached proxy, or the one that proxyMaker makes when there is none for these details. */
  public synchronized <T> T getProxy(Class<T> proxiedClass, Object gateway, UserSession session,
      DialogsAccessRightsDetails dialogsAccessRightsDetails, Supplier<T> proxyMaker) {
    List<Object> key = Arrays.asList(proxiedClass, gateway, session);
    CachedProxy cached = cache.get(key);
    if (cached == null || cached.dialogsAccessRightsDetails() != dialogsAccessRightsDetails) {
      cached = new CachedProxy(dialogsAccessRightsDetails, proxyMaker.get());
      cache.put(key, cached);
    }
    return proxiedClass.cast(cached.proxy());
  }
}
