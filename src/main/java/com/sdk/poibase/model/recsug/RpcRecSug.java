/*
 * Holds a list of POIs and one set of tracking values shared by all of them, on top of the answer
 * status; every row reports the shared searchId.
 */
package com.sdk.poibase.model.recsug;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Recommended (rec) or suggested (sug) addresses, with the tracking values their rows report.
 */
public class RpcRecSug extends HttpResultBase {

    /** The tracking values shared by the rows of one answer. */
    public static class TrackParameterForChild implements Serializable {
        public String searchId;
    }

    public ArrayList<RpcPoi> result;
    public TrackParameterForChild trackParameterForChild;
}
