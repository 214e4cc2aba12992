/*
 * Runnable that, when run, gives each element of the visualizer's list E a new
 * LinearLayout.LayoutParams built from one amplitude. For each element the amplitude is divided by
 * B.nextInt(9) plus one, then sized by the switch on k. Every new params object is stored in D
 * before being applied, so D ends up holding the last one built.
 */
package visualizer;

import android.widget.LinearLayout;

/**
 * Resizes every bar of the held visualizer from the given amplitude, scaled by a random factor.
 */
public final class BarLayoutUpdater implements Runnable {

    public final VisualizerHolder holder;
    public final float amplitude;

    public BarLayoutUpdater(final VisualizerHolder visualizerHolder, final float amp) {
        this.holder = visualizerHolder;
        this.amplitude = amp;
    }

    @Override
    public void run() {

        int barHeight;

        // Amplitudes of zero or below become 1 and others are truncated, e.g. 45.7 gives 45; with
        // amp 1 the division below yields 1 or 0.
        int amp = (amplitude > 0) ? (int) amplitude : 1;

        for (int i = 0; i < this.holder.visualizer.E.size(); i++) {

            // Adding one keeps a result of 0 out of the divisor; e.g. amp 45 with nextInt giving 4
            // makes 45 / 5 = 9.
            barHeight = amp / (this.holder.visualizer.B.nextInt(9) + 1);

            // For k 0 and 2 the value is kept at least q as width or s as height, with the other
            // side fixed at r or p. For 1 and 3 each side uses half the value once it reaches q or
            // s. Other k values build nothing, so the previous D is applied again.
            switch (this.holder.visualizer.k) {
                case 0:
                    this.holder.visualizer.D = new LinearLayout.LayoutParams((barHeight < this.holder.visualizer.q
                            ? this.holder.visualizer.q : barHeight), this.holder.visualizer.r);
                    this.holder.visualizer.D.setMargins(0, this.holder.visualizer.t, 0, this.holder.visualizer.t);
                    break;
                case 1:
                    this.holder.visualizer.D = new LinearLayout.LayoutParams((barHeight
                            >= this.holder.visualizer.q) ? barHeight / 2 : this.holder.visualizer.q,
                            (barHeight >= this.holder.visualizer.s) ? barHeight / 2 : this.holder.visualizer.s);
                    this.holder.visualizer.D.setMargins(0, this.holder.visualizer.t, 0, this.holder.visualizer.t);
                    break;
                case 2:
                    this.holder.visualizer.D = new LinearLayout.LayoutParams(this.holder.visualizer.p,
                            (barHeight < this.holder.visualizer.s) ? this.holder.visualizer.s : barHeight);
                    this.holder.visualizer.D.setMargins(this.holder.visualizer.t, 0, this.holder.visualizer.t, 0);
                    break;
                case 3:
                    this.holder.visualizer.D = new LinearLayout.LayoutParams((barHeight
                            >= this.holder.visualizer.q) ? barHeight / 2 : this.holder.visualizer.q,
                            (barHeight >= this.holder.visualizer.s) ? barHeight / 2 : this.holder.visualizer.s);
                    this.holder.visualizer.D.setMargins(this.holder.visualizer.t, 0, this.holder.visualizer.t, 0);
                    break;
            }
            this.holder.visualizer.E.get(i).setLayoutParams(this.holder.visualizer.D);
        }
    }
}
