/*
 * Receives the outcome of resolving a payload for a DMSDetectorView and reports it through that
 * view's fields. Both callbacks first clear the view's pending-spinner flag and redraw its overlay
 * when a spinner exists. A failure is then turned into a detector error for the status reporter,
 * while a success is handed to the result listener if one is set.
 */
package com.talbemex.dis;

import com.talbemex.dms.R;
import com.talbemex.dms.payload.Payload;
import com.talbemex.dms.readers.Manager;
import com.talbemex.dms.resolver.ResolveListener;
import com.talbemex.dms.resolver.ResolvedContent;
import com.talbemex.dms.resolver.Resolver;

class DMSResolveListener implements ResolveListener {

    final DMSDetectorView detectorView;

    DMSResolveListener(DMSDetectorView detectorView) { this.detectorView = detectorView; }

    @Override
    public void onError(Payload payload, Resolver.ResolveError resolveError) {

        if(this.detectorView.spinner != null){
            this.detectorView.spinnerPending = false;
            this.detectorView.refreshOverlay();
        }

        // map the resolver error (by position in its enum) to a detector error
        DMSDetectorView.DISError errorBase;
        // The mapping uses the enum's ordinal, so reordering the Resolver.ResolveError constants
        // changes which detector error is reported. Ordinals 0, 3 and 5 have their own cases, and
        // every other ordinal becomes Network_Error.
        switch (resolveError.ordinal()){
            case 0:
                errorBase = DMSDetectorView.DISError.Invalid_License_Key;
                break;
            case 3:
                errorBase = DMSDetectorView.DISError.Unsupported_Resolver;
                break;
            case 5:
                errorBase = DMSDetectorView.DISError.None;
                break;
            default:
                errorBase = DMSDetectorView.DISError.Network_Error;
        }

        detectorView.statusReporter.notifyError(errorBase,R.string.error_dis_title_resolve, Manager.getDescriptionForErrorCode(resolveError));

    }

    @Override
    public void onPayloadResolved(ResolvedContent resolvedContent) {

        if(this.detectorView.spinner != null){
            this.detectorView.spinnerPending = false;
            detectorView.refreshOverlay();
        }

        if (detectorView.resultListener  != null){
            detectorView.resultListener.onResolved(resolvedContent);
        }
    }
}
