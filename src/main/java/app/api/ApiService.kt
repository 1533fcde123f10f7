/*
 * Declares the backend HTTP endpoints as Retrofit suspend functions: account and device status,
 * playlist and favourites sync, support chats, a VIP messaging room, games and leaderboard, and a
 * token-guarded admin panel. Nearly every call takes a RequestBody the caller builds and returns
 * the unparsed ResponseBody, so field names, content type and response parsing all stay with the
 * callers; getAlert alone returns a String. Paths are relative and resolve against the base URL of
 * whichever Retrofit instance creates the interface. The interface keeps no state and sets no
 * order between calls.
 */
package app.api

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

interface ApiService {

    // ==========================================
    // 🌟 1. AUTHENTICATION & ПРОФИЛЬ УСТРОЙСТВА
    // ==========================================
    @POST("register_user.php")
    suspend fun registerUser(@Body body: RequestBody): ResponseBody

    @POST("update_profile.php")
    suspend fun updateProfile(@Body body: RequestBody): ResponseBody

    @POST("update_presence.php")
    suspend fun updatePresence(@Body body: RequestBody): ResponseBody

    @POST("get_status.php")
    suspend fun getStatus(@Body body: RequestBody): ResponseBody

    @POST("remove_device.php")
    suspend fun removeDevice(@Body body: RequestBody): ResponseBody

    @POST("delete_account.php")
    suspend fun deleteAccount(@Body body: RequestBody): ResponseBody

    /**
     * Declared as String rather than ResponseBody, so the Retrofit instance that creates this
     * interface must have a converter able to produce a String from the response body.
     */
    @GET("get_alert.php")
    suspend fun getAlert(): String

    // ==========================================
    // 🌟 2. ПЛЕЙЛИСТЫ (ОБЩИЙ ДОСТУП И СИНХРОНИЗАЦИЯ)
    // ==========================================
    @POST("sync_playlist.php")
    suspend fun syncPlaylist(@Body body: RequestBody): ResponseBody

    @POST("sync_favourites.php")
    suspend fun syncFavourites(@Body body: RequestBody): ResponseBody

    /**
     * GET and POST share panel-api/playlist.php: this one reads and updatePanelPlaylist writes,
     * and both send the admin token in the X-Admin-Token header.
     */
    @GET("panel-api/playlist.php")
    suspend fun getPanelPlaylist(@Header("X-Admin-Token") adminToken: String): ResponseBody

    @POST("panel-api/playlist.php")
    suspend fun updatePanelPlaylist(
        @Body body: RequestBody,
        @Header("X-Admin-Token") adminToken: String
    ): ResponseBody


    // ==========================================
    // 🌟 3. ТЕХНИЧЕСКАЯ ПОДДЕРЖКА (ЧАТЫ)
    // ==========================================
    @POST("get_tickets.php")
    suspend fun getTickets(@Body body: RequestBody): ResponseBody

    @POST("create_ticket.php")
    suspend fun createTicket(@Body body: RequestBody): ResponseBody

    @POST("reply_ticket.php")
    suspend fun replyTicket(@Body body: RequestBody): ResponseBody

    /**
     * Multipart form: each named text field is its own RequestBody part, and the file goes as an
     * unnamed MultipartBody.Part that must carry its own form-data name and filename headers.
     */
    @Multipart
    @POST("upload_chat_file.php")
    suspend fun uploadChatFile(
        @Part("email") email: RequestBody,
        @Part("password") password: RequestBody,
        @Part("target_id") targetId: RequestBody,
        @Part("type") type: RequestBody,
        @Part file: MultipartBody.Part
    ): ResponseBody

    /**
     * Posts to the same URL with the same parts as uploadChatFile, plus a reply_to_id part.
     */
    @Multipart
    @POST("upload_chat_file.php")
    suspend fun uploadChatFileReply(
        @Part("email") email: RequestBody,
        @Part("password") password: RequestBody,
        @Part("target_id") targetId: RequestBody,
        @Part("type") type: RequestBody,
        @Part("reply_to_id") replyToId: RequestBody,
        @Part file: MultipartBody.Part
    ): ResponseBody

    /**
     * is_admin is sent as a plain text part next to the credentials, not as the X-Admin-Token
     * header that the panel-api calls use.
     */
    @Multipart
    @POST("upload_ticket_file.php")
    suspend fun uploadTicketFile(
        @Part("email") email: RequestBody,
        @Part("password") password: RequestBody,
        @Part("ticket_id") ticketId: RequestBody,      // ID тикета для загрузки
        @Part("type") type: RequestBody,
        @Part("is_admin") isAdmin: RequestBody,
        @Part file: MultipartBody.Part
    ): ResponseBody


    // ==========================================
    // 🌟 4. КОМНАТА VIP И УПРАВЛЕНИЕ
    // ==========================================
    @POST("get_users.php")
    suspend fun getUsers(@Body body: RequestBody): ResponseBody

    @GET("get_vips.php")
    suspend fun getVips(): ResponseBody

    /**
     * Both Int arguments are sent as the user1 and user2 query parameters of a GET, so no request
     * body is built.
     */
    @GET("get_vip_chat.php")
    suspend fun getVipChat(
        @Query("user1") email1: Int,
        @Query("user2") email2: Int
    ): ResponseBody

    @POST("send_vip_message.php")
    suspend fun sendVipMessage(@Body body: RequestBody): ResponseBody

    @POST("edit_vip_message.php")
    suspend fun editVipMessage(@Body body: RequestBody): ResponseBody

    @POST("delete_vip_message.php")
    suspend fun deleteVipMessage(@Body body: RequestBody): ResponseBody

    @POST("mark_vip_read.php")
    suspend fun markVipRead(@Body body: RequestBody): ResponseBody


    // ==========================================
    // 🌟 5. МАРКЕТПЛЕЙС И БРАУЗЕРНЫЕ ИГРЫ
    // ==========================================
    @GET("get_browser_games.php")
    suspend fun getBrowserGames(): ResponseBody

    @POST("get_leaderboard.php")
    suspend fun getLeaderboard(): ResponseBody

    /**
     * The form sends the part names email and password; the Kotlin parameter names play no part in
     * the request.
     */
    @Multipart
    @POST("upload_profile_photo.php")
    suspend fun uploadProfilePhoto(
        @Part("email") email: RequestBody,
        @Part("password") pass: RequestBody,
        @Part file: MultipartBody.Part
    ): ResponseBody

    // ==========================================
    // 🌟 6. ADMIN PANEL
    // ==========================================
    @GET("panel-api/users.php")
    suspend fun getPanelUsers(@Header("X-Admin-Token") adminToken: String): ResponseBody

    @POST("panel-api/users.php")
    suspend fun updatePanelUsers(
        @Body body: RequestBody,
        @Header("X-Admin-Token") adminToken: String
    ): ResponseBody

    @POST("panel-api/logout_user.php")
    suspend fun logoutPanelUser(
        @Body body: RequestBody,
        @Header("X-Admin-Token") adminToken: String
    ): ResponseBody

    @GET("panel-api/tickets.php")
    suspend fun getPanelTickets(@Header("X-Admin-Token") adminToken: String): ResponseBody

    @POST("panel-api/update_ticket.php")
    suspend fun updatePanelTicket(
        @Body body: RequestBody,
        @Header("X-Admin-Token") adminToken: String
    ): ResponseBody

    @GET("panel-api/media.php")
    suspend fun getPanelMedia(@Header("X-Admin-Token") adminToken: String): ResponseBody

    /**
     * Here the token header sits among multipart parameters; type is sent as a text part, and the
     * file part supplies the content.
     */
    @Multipart
    @POST("panel-api/media.php")
    suspend fun uploadPanelMedia(
        @Header("X-Admin-Token") adminToken: String,
        @Part("type") type: RequestBody,
        @Part file: MultipartBody.Part
    ): ResponseBody

    /**
     * DELETE sends no body here, so the file is named by the type and name query parameters.
     */
    @DELETE("panel-api/media.php")
    suspend fun deletePanelMedia(
        @Header("X-Admin-Token") adminToken: String,
        @Query("type") type: String,
        @Query("name") name: String
    ): ResponseBody

    @GET("panel-api/browser_games.php")
    suspend fun getPanelBrowserGames(@Header("X-Admin-Token") adminToken: String): ResponseBody

    /**
     * Writes use PUT here, while every other panel-api write in this interface uses POST.
     */
    @PUT("panel-api/browser_games.php")
    suspend fun updatePanelBrowserGames(
        @Body body: RequestBody,
        @Header("X-Admin-Token") adminToken: String
    ): ResponseBody

    @GET("panel-api/alert.php")
    suspend fun getPanelAlert(@Header("X-Admin-Token") adminToken: String): ResponseBody

    @POST("panel-api/alert.php")
    suspend fun updatePanelAlert(
        @Body body: RequestBody,
        @Header("X-Admin-Token") adminToken: String
    ): ResponseBody
}
