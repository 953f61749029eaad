/*
 * Builds, for one track group, a list with one info object per format, in format order. Kind 14
 * gives each info the target parameters, its support value and a language string. The default kind
 * first derives a pixel cap from the viewport in the target parameters, then marks whether each
 * format fits under it. Both branches grow the array as needed and pass the filled prefix to
 * y5.p.q.
 */
package app.database2;

/*
 * Left out of the build (see README): the kinds of the merged lambda class app.database2.CallbackDispatcher that are copies of
 * library internals. They reach package-private members of the real libraries (ExoPlayer's DefaultTrackSelector track-info classes), which no
 * class outside those packages can use, so they cannot compile here; the libraries themselves hold this code.
 * Kept as the first commit has them.
 */
final class CallbackDispatcherLibraryKinds {
    @Override
    public final List a(int rendererIndex, e0_2 group, int[] formatSupport) {
        switch (kind) {
            case 14: {
                m4.c_2.c_3 parameters = (m4.c_2.c_3) this.target;
                String language = (String) payload;
                y5.h_2.c(4, "initialCapacity");
                Object[] infos = new Object[4];
                int index = 0;
                int count = 0;
                // group.h is taken as the format count, so formatSupport needs at least that many
                // entries.
                while (index < group.h) {
                    int support = formatSupport[index];
                    m4.c_2.f_2 info = new m4.c_2.f_2(rendererIndex, group, index, parameters, support, language);
                    int newCount = count + 1;
                    // Copies only when the array is full, so with the starting capacity of 4 a
                    // group of five formats copies once.
                    if (infos.length < newCount) {
                        infos = Arrays.copyOf(infos, y5.n_2.b_2.b(infos.length, newCount));
                    }
                    infos[count] = info;
                    index++;
                    count = newCount;
                }
                return y5.p.q(infos, count);
            }
            default: {
                m4.c_2.c_3 parameters = (m4.c_2.c_3) this.target;
                int[] mixedSupports = (int[]) payload;
                // mixedSupports is indexed by renderer, so it needs an entry at rendererIndex.
                int mixedSupport = mixedSupports[rendererIndex];
                int viewportWidth = parameters.p_2;
                int viewportHeight = parameters.q;
                boolean orientationMayChange = parameters.r;
                // Smallest pixel count among formats that still fill the viewport.
                int maxPixels;
                // A viewport side of Integer.MAX_VALUE means no cap: maxPixels stays MAX_VALUE,
                // and so every format is marked within size.
                if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
                    maxPixels = Integer.MAX_VALUE;
                    for (int index = 0; index < group.h; index++) {
                        d0_2 format = group.j[index];
                        int width = format.x;
                        if (width > 0) {
                            int height = format.y;
                            if (height > 0) {
                                int targetHeight;
                                int targetWidth;
                                // When the format and the viewport differ in landscape-ness and
                                // the orientation may change, the viewport sides are swapped
                                // before fitting.
                                if (orientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                                    targetHeight = viewportWidth;
                                    targetWidth = viewportHeight;
                                } else {
                                    targetWidth = viewportWidth;
                                    targetHeight = viewportHeight;
                                }
                                // Fits the format's aspect ratio inside the target box, rounding
                                // the free side up with (a + b - 1) / b. Example: viewport
                                // 1920x1080 and format 3840x2160 give equal products of 4147200,
                                // so size is 1920 x 1080.
                                int scaledWidth = width * targetHeight;
                                int scaledHeight = height * targetWidth;
                                Point size;
                                if (scaledWidth >= scaledHeight) {
                                    size = new Point(targetWidth, (scaledHeight + width - 1) / width);
                                } else {
                                    size = new Point((scaledWidth + height - 1) / height, targetHeight);
                                }
                                int formatWidth = format.x;
                                int formatHeight = format.y;
                                int pixelCount = formatWidth * formatHeight;
                                // A format counts only if it covers at least 98% of each side,
                                // truncated. Example: 3840 >= 1881 and 2160 >= 1058, so maxPixels
                                // becomes 8294400, while 1280x720 fails because 1280 < 1881. The
                                // smallest qualifying pixel count wins, and if none qualifies the
                                // cap stays MAX_VALUE.
                                if (formatWidth >= (int) (size.x * 0.98F) && formatHeight >= (int) (size.y * 0.98F)
                                        && pixelCount < maxPixels) {
                                    maxPixels = pixelCount;
                                }
                            }
                        }
                    }
                } else {
                    maxPixels = Integer.MAX_VALUE;
                }
                y5.h_2.c(4, "initialCapacity");
                Object[] infos = new Object[4];
                int index = 0;
                int count = 0;
                while (index < group.h) {
                    d0_2 format = group.j[index];
                    int width = format.x;
                    int pixelCount;
                    // A side of -1 leaves the pixel count unknown, and such a format is within
                    // size only when there is no cap.
                    if (width != -1 && format.y != -1) {
                        pixelCount = width * format.y;
                    } else {
                        pixelCount = -1;
                    }
                    // With the cap of 8294400 from the example, 1280x720 (921600 pixels) is within
                    // size.
                    boolean withinMaxSize = maxPixels == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels;
                    int support = formatSupport[index];
                    m4.c_2.h_2 info = new m4.c_2.h_2(rendererIndex, group, index, parameters, support, mixedSupport,
                            withinMaxSize);
                    int newCount = count + 1;
                    if (infos.length < newCount) {
                        infos = Arrays.copyOf(infos, y5.n_2.b_2.b(infos.length, newCount));
                    }
                    infos[count] = info;
                    index++;
                    count = newCount;
                }
                return y5.p.q(infos, count);
            }
        }
    }
}
