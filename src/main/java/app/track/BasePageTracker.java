package app.track;

import com.didi.sdk.business.api.PageTrackService;

/**
 * Base of the page trackers registered as PageTrackService.
 */
public abstract class BasePageTracker implements PageTrackService {
}
