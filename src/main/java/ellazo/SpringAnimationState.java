/*
 * Damped-spring solver. Given a position, a velocity and the elapsed milliseconds, it computes the
 * new position and velocity in closed form and writes them into one reused MassState. The roots or
 * damped frequency are derived on the first call from stiffness and damping ratio, and the final
 * position must be set before then. Overdamped, critically damped and underdamped springs each
 * take their own branch.
 */
package ellazo;

public final class SpringAnimationState {
    /**
     * Every computeState call returns this same object, so callers must copy the values before the
     * next call.
     */
    public final SpringAnimation.MassState output;
    public double dampedFrequency;
    public double dampedRoot1;
    public double dampedRoot2;
    public double lastValue;
    public double lastVelocity;
    public boolean initialized;
    public double finalPosition;
    public double stiffness;
    public double dampingRatio;

    public SpringAnimationState() {
        this.output = new SpringAnimation.MassState();
        // Stored as sqrt(1500), about 38.73, and used directly as the frequency w in every formula
        // below.
        this.stiffness = Math.sqrt(1500.0);
        this.dampingRatio = 0.5;
        this.initialized = false;
        // Double.MAX_VALUE means unset; computeState throws until a real final position is given.
        this.finalPosition = Double.MAX_VALUE;
    }

    public SpringAnimationState(float finalPosition) {
        this.output = new SpringAnimation.MassState();
        this.stiffness = Math.sqrt(1500.0);
        this.dampingRatio = 0.5;
        this.initialized = false;
        this.finalPosition = finalPosition;
    }

    public final SpringAnimation.MassState computeState(double n, double lastVelocity, long deltaT) {
        if (!this.initialized) {
            if (this.finalPosition != Double.MAX_VALUE) {
                // Overdamped case with two real roots. Example: ratio 2 with w = 38.73 gives w(-2
                // ± sqrt 3), about -10.38 and -144.54.
                if (this.dampingRatio > 1.0D) {
                    this.dampedRoot1 = -this.dampingRatio * this.stiffness + this.stiffness * Math.sqrt(this.dampingRatio * this.dampingRatio - 1.0D);
                    this.dampedRoot2 = -this.dampingRatio * this.stiffness - this.stiffness * Math.sqrt(this.dampingRatio * this.dampingRatio - 1.0D);
                } else if (this.dampingRatio >= 0.0D && this.dampingRatio < 1.0D) {
                    // Underdamped case: wd = w * sqrt(1 - ratio^2); with the defaults this is
                    // 38.73 * sqrt(0.75), about 33.54.
                    this.dampedFrequency = this.stiffness * Math.sqrt(1.0D - this.dampingRatio * this.dampingRatio);
                }
                // Derived values are computed once, so later changes to stiffness or damping ratio
                // do not refresh them.
                this.initialized = true;
            } else {
                throw new IllegalStateException("Error: Final position of the spring must be set before the animation starts");
            }
        }

        // Milliseconds to seconds: 16 ms becomes 0.016.
        double deltaTcurr = (double) deltaT / 1000.0D;
        // The solution works in displacement from the final position, which is added back at the
        // end.
        n -= this.finalPosition;
        double velocityCurr;
        if (this.dampingRatio > 1.0D) {
            // The two exponential coefficients are chosen so that the sum equals the input
            // displacement and the weighted sum of roots equals the input velocity at t = 0.
            double coeff = (this.dampedRoot2 * n - lastVelocity) / (this.dampedRoot2 - this.dampedRoot1);
            velocityCurr = n - coeff;
            double coeff2 = (n * this.dampedRoot2 - lastVelocity) / (this.dampedRoot2 - this.dampedRoot1);
            n = velocityCurr * Math.pow(StrictMath.E, this.dampedRoot2 * deltaTcurr) + coeff2 * Math.pow(StrictMath.E, this.dampedRoot1 * deltaTcurr);
            lastVelocity = velocityCurr * this.dampedRoot2 * Math.pow(StrictMath.E, this.dampedRoot2 * deltaTcurr) + coeff2 * this.dampedRoot1 * Math.pow(StrictMath.E, this.dampedRoot1 * deltaTcurr);
        } else if (this.dampingRatio == 1.0D) {
            // Critically damped case: x(t) = (x0 + (v0 + w * x0) * t) * e^(-w t), where
            // velocityCurr holds v0 + w * x0.
            velocityCurr = this.stiffness * n + lastVelocity;
            double coeff = velocityCurr * deltaTcurr + n;
            n = Math.pow(StrictMath.E, -this.stiffness * deltaTcurr) * coeff;
            lastVelocity = Math.pow(StrictMath.E, -this.stiffness * deltaTcurr) * velocityCurr + Math.pow(StrictMath.E, -this.stiffness * deltaTcurr) * coeff * -this.stiffness;
        } else {
            // coeff3 = (ratio * w * x0 + v0) / wd, the sine coefficient of the underdamped
            // solution.
            double coeff3 = (this.dampingRatio * this.stiffness * n + lastVelocity) * (1.0D / this.dampedFrequency);
            // displacement at the start of the step, needed for the velocity after n is updated
            double displacement = n;
            double decay = Math.pow(StrictMath.E, -this.dampingRatio * this.stiffness * deltaTcurr);
            n = (Math.sin(this.dampedFrequency * deltaTcurr) * coeff3 + Math.cos(this.dampedFrequency * deltaTcurr) * displacement) * decay;
            lastVelocity = (Math.cos(this.dampedFrequency * deltaTcurr) * (coeff3 * this.dampedFrequency) + Math.sin(this.dampedFrequency * deltaTcurr) * (-this.dampedFrequency * displacement)) * decay + -this.stiffness * n * this.dampingRatio;
        }

        // Position is shifted back from displacement, and both results are narrowed to float.
        this.output.position = (float) (n + this.finalPosition);
        this.output.velocity = (float) lastVelocity;
        return this.output;
    }
}
