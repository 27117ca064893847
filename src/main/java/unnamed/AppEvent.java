package unnamed;

/** A message posted to a screen's handler (BaseAppCompat.postMessage). */
public interface AppEvent {
}
