// Stand-in for the media player library's player implementation.
package com.google.android.exoplayer2;

public class ExoPlayerImpl implements Player {
    public Player.Commands availableCommands = Player.Commands.EMPTY;
    private com.google.android.exoplayer2.trackselection.TrackSelectionParameters parameters = com.google.android.exoplayer2.trackselection.TrackSelectionParameters.DEFAULT_WITHOUT_CONTEXT;

    @Override
    public com.google.android.exoplayer2.trackselection.TrackSelectionParameters getTrackSelectionParameters() {
        return parameters;
    }

    @Override
    public void setTrackSelectionParameters(com.google.android.exoplayer2.trackselection.TrackSelectionParameters parameters) {
        // Only stores the value, unlike ExoPlayer, which hands it to the track selector.
        this.parameters = parameters;
    }
}
