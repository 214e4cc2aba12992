package visualizer;

import org.firezenk.audiowaves.Visualizer;

import ui.ViewHolder;

/**
 * Holds the visualizer whose bars get resized.
 */
public final class VisualizerHolder implements ViewHolder {

    /**
     * Final, so every update through this holder resizes the same visualizer.
     */
    public final Visualizer visualizer;

    public VisualizerHolder(final Visualizer v) {
        this.visualizer = v;
    }
}
