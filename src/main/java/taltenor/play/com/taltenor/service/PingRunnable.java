/*
 * Posts message 113 to pingHandler and reschedules itself through schedulePing, repeating only
 * while pingEnabled is true; once it is false, the chain stops.
 */
package taltenor.play.com.taltenor.service;

class PingRunnable implements Runnable {
    final IVipService service;

    PingRunnable(IVipService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.pingEnabled) {
            service.pingHandler.obtainMessage(113, 0, 0).sendToTarget();
            service.schedulePing();
        }
    }
}
