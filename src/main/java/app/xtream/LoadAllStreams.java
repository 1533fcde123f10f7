/*
 * Starts loading for an XtreamAccount: it builds the three API URLs from the server URL, username
 * and password, then hands a separate task for each selected content kind to H9.F_2.C together
 * with the scope object that create stored. account.type chooses the kinds. All tasks share the
 * same CompositeHolder. invoke always goes through create first, so scope is set before
 * invokeSuspend reads it.
 */
package app.xtream;

import app.ui.CompositeHolder;

public final class LoadAllStreams extends k9.i_2 implements s9.n {
    /**
     * Set by create to its obj argument and read by invokeSuspend as channelRef; an instance made
     * only with the constructor leaves it null.
     */
    public Object scope;

    public final XtreamAccount account;
    public final CompositeHolder repository;

    public LoadAllStreams(XtreamAccount account, CompositeHolder repository, i9.c_2 continuation) {
        super(2, continuation);
        this.account = account;
        this.repository = repository;
    }

    @Override
    public final i9.c_2 create(Object obj, i9.c_2 continuation) {
        LoadAllStreams repository = new LoadAllStreams(account, this.repository, continuation);
        repository.scope = obj;
        return repository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadAllStreams) create((J9.C_2) obj, (i9.c_2) obj2)).invokeSuspend(e9.C_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        J9.C_2 channelRef = (J9.C_2) this.scope;
        j9.a_2 coroutineSingletons = j9.a_2.COROUTINE_SUSPENDED;
        C4.e_2.Q(obj);

        XtreamAccount account = this.account;
        String type = account.type;

        // No content type selected means every kind is loaded.
        boolean loadLive = type == null || type.equals("live");
        // Matching is exact and case-sensitive: "vod" loads only VOD, "VOD" or any other unknown
        // type loads nothing, and null loads all three.
        boolean loadVod = type == null || type.equals("vod");
        boolean loadSeries = type == null || type.equals("series");

        e9.l_2[] noParams = new e9.l_2[0];

        // All three URLs are built whatever the type, although only those for the selected kinds
        // are passed to a task.
        String url = ApiUrlBuilder.build(account.serverUrl, account.username, account.password, "get_live_streams", noParams);
        String url2 = ApiUrlBuilder.build(account.serverUrl, account.username, account.password, "get_vod_streams");
        String url3 = ApiUrlBuilder.build(account.serverUrl, account.username, account.password, "get_series");


        if (loadLive) {
            CompositeHolder repository = this.repository;
            // Each selected kind gets its own task; the same channelRef is passed both as the
            // first argument and into the task.
            H9.F_2.C(channelRef, null, null, new LiveStreamsTask(repository, url, channelRef, null), 3);
        }
        if (loadVod) {
            CompositeHolder repository2 = this.repository;
            H9.F_2.C(channelRef, null, null, new VodStreamsTask(repository2, url2, channelRef, null), 3);
        }
        if (loadSeries) {
            CompositeHolder repository3 = this.repository;
            H9.F_2.C(channelRef, null, null, new SeriesTask(repository3, url3, channelRef, null), 3);
        }
        // Returns as soon as the tasks are handed off; this method does not wait for any of them
        // to finish.
        return e9.C_2.a;
    }
}
