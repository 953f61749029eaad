/*
 * Implements behaviours that each cast the shared target field to the type they need, so a target
 * of the wrong type fails with ClassCastException when called. apply, chosen by kind, either POSTs
 * a gzip-compressed JSON body over HTTP and turns the reply into a status, a redirect URL and a
 * wait value, or groups cursor rows into sets by id. b forwards a value to the target, d rates the
 * argument against the target, and e derives two timing fields from a display's refresh rate.
 */
package app.bridge;

/*
 * Left out of the build (see README): the kinds of the merged lambda class app.bridge.TaskRouter that are copies of
 * library internals. They reach package-private members of the real libraries (Google datatransport: the CCT backend's send and the event store's metadata grouping; ExoPlayer: the FLAC seek converter, codec scoring and the display listener), which no
 * class outside those packages can use, so they cannot compile here; the libraries themselves hold this code.
 * Kept as the first commit has them.
 */
final class TaskRouterLibraryKinds {
    @Override
    public final Object apply(Object input) {
        try {
            switch (kind) {
                case 0:
                    {
                        c_2 backend = (c_2) target;
                        c_2.a_2 request = (c_2.a_2) input;
                        p2.a_2.e("Making request to: %s", request.a);
                        HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                        connection.setConnectTimeout(30000);
                        connection.setReadTimeout(backend.g);
                        connection.setDoOutput(true);
                        // Redirects are not followed here; the 301/302/307 branch below hands the
                        // Location back to the caller instead.
                        connection.setInstanceFollowRedirects(false);
                        connection.setRequestMethod("POST");
                        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
                        connection.setRequestProperty("Content-Encoding", "gzip");
                        connection.setRequestProperty("Content-Type", "application/json");
                        connection.setRequestProperty("Accept-Encoding", "gzip");
                        String apiKey = request.c;
                        if (apiKey != null) {
                            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                        }
                        // Resources close in reverse order, so the GZIP stream writes its trailer
                        // before the connection's stream closes; getOutputStream is also where the
                        // connection opens, so connect failures land in the catches below.
                        try (OutputStream outputStream = connection.getOutputStream();
                             OutputStream stream = new GZIPOutputStream(outputStream)) {
                            h6.d_2 config = backend.a.a;
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
                            e_2 encoder = new e_2(writer, config.a, config.b, config.c, config.d);
                            encoder.a(request.b);
                            encoder.c();
                            // The writer itself is never closed, so this flush is what moves its
                            // buffered text into the GZIP stream before that stream closes.
                            encoder.b.flush();
                        } catch (ConnectException | UnknownHostException e) {
                            p2.a_2.c("CctTransportBackend");
                            return new c_2.b_2(500, null, 0L);
                        } catch (f6.b_2 | IOException e) {
                            p2.a_2.c("CctTransportBackend");
                            return new c_2.b_2(400, null, 0L);
                        }
                        // This is outside the write try, so an IOException here skips the 400/500
                        // mapping and reaches the outer catch.
                        int responseCode = connection.getResponseCode();
                        p2.a_2.e("Status Code: %d", responseCode);
                        p2.a_2.a("CctTransportBackend", "Content-Type: %s",
                                connection.getHeaderField("Content-Type"));
                        p2.a_2.a("CctTransportBackend", "Content-Encoding: %s",
                                connection.getHeaderField("Content-Encoding"));
                        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                            String location = connection.getHeaderField("Location");
                            return new c_2.b_2(responseCode, new URL(location), 0L);
                        }
                        if (responseCode != 200) {
                            return new c_2.b_2(responseCode, null, 0L);
                        }
                        // Only a 200 gets here; the body is unzipped only when the response says
                        // gzip, and the parsed wait is the only non-zero third value any path
                        // returns.
                        try (InputStream inputStream = connection.getInputStream();
                             InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream) : inputStream) {
                            long nextRequestWait = ((k2.h_2) k2.n_2.a(
                                    new BufferedReader(new InputStreamReader(stream)))).a;
                            return new c_2.b_2(responseCode, null, nextRequestWait);
                        }
                    }
                default:
                    {
                        Map<Long, Set<o_2.b_2>> metadataById = (Map<Long, Set<o_2.b_2>>) target;
                        Cursor cursor = (Cursor) input;
                        // Reads from the cursor's current position to its end and leaves it open;
                        // rows with the same column-0 id share one HashSet, made on the first such
                        // row.
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(0);
                            Set<o_2.b_2> set = metadataById.get(id);
                            if (set == null) {
                                set = new HashSet<>();
                                metadataById.put(id, set);
                            }
                            set.add(new o_2.b_2(cursor.getString(1), cursor.getString(2)));
                        }
                        return null;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final long b(long value) {
        return ((p) target).f(value);
    }

    @Override
    public final int d(Object o) {
        d0_2 format = (d0_2) target;
        m3.m_2 codecInfo = (m3.m_2) o;
        int score = -1;
        try {
            // The score is 1 when e accepts the format and 0 when it rejects it, and it stays -1
            // when e throws q_2.b_2; any other exception propagates.
            score = codecInfo.e(format) ? 1 : 0;
        } catch (q_2.b_2 e) {}
        return score;
    }

    public final void e(Display display) {
        l_2 helper = (l_2) target;
        long offset;
        // Example: at 60 Hz the period is (long) (1E09 / 60) = 16666666, stored in k by the inner
        // assignment, and the offset is 16666666 * 80 / 100 = 13333332.
        if (display != null) {
            // Offset is 80% of the display's refresh period.
            offset = (helper.k = (long) (1E09 / display.getRefreshRate())) * 80L / 100L;
        } else {
            // With no display, k and l both get the same fixed value, Long.MIN_VALUE + 1.
            offset = -9223372036854775807L;
            helper.k = -9223372036854775807L;
        }
        helper.l = offset;
    }

    // Lets checked exceptions pass through apply, which declares none.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it does nothing at run time and the original
        // exception is thrown as is.
        throw (T) thrown;
    }
}
