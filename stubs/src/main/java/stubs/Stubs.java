package stubs;

/**
 * Starts every stand-in server on 127.0.0.1 and prints their base URLs; runs until killed.
 * Each stand-in adds itself here as it comes in.
 */
public final class Stubs {
    private Stubs() {
    }

    public static void main(String[] args) throws Exception {
        System.out.println("panel backend " + PanelBackend.start());
        System.out.println("xtream " + XtreamServer.start());
        System.out.println("tmdb " + TmdbServer.start());
        System.out.println("webdav " + WebdavServer.start());
        System.out.println("stalker portal " + StalkerPortal.start() + "/stalker_portal/c/");
        Thread.currentThread().join();
    }
}
