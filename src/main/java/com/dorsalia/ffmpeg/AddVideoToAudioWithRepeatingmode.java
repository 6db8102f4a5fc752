/*
 * Adds an audio file to a video as a started service, first repeating the audio when it is shorter
 * than the video. onStartCommand stores the output path and both extensions in static fields, then
 * MergeAudioFile compares durations on a new thread. If the video is at least as long, it writes a
 * concat list naming the audio enough times to cover the video, joins the copies into one file,
 * deletes the list and passes the joined file on; otherwise the original audio goes straight to
 * AddAudioToVideo. AddAudioToVideo starts progressService with the video duration and runs one of
 * five mux argument sets on another thread, which reports flag 2 or 3 and, on success, deletes the
 * Audio directory and stops the service.
 */
package com.dorsalia.ffmpeg;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

public class AddVideoToAudioWithRepeatingmode extends Service {

	public static String videoextension = "";
	public static String audext = "";
	public static String audioextension = "";
	public static String flag = "";
	public static String musicpos;
	public static String max;
	public static String flag_check_video_mute_or_not;
	/**
	 * Read by the worker threads when they run, not when they are created.
	 */
	public static String outputpath;
	public static String startaudio;
	/**
	 * Number of audio copies written to the concat list; it is static, so MergeAudioFile resets it
	 * for each job.
	 */
	static int counter = 0;
	long checkaudio;
	long start, end, maxtime;
	int counters;

	@Override
	public IBinder onBind(Intent Intent) {
		return null;
	}

	public int onStartCommand(Intent intent, int flags, int startId) {

		final String audiouri = intent.getStringExtra("audiouri");
		final String videouri = intent.getStringExtra("videouri");
		outputpath = intent.getStringExtra("ouputpath");
		videoextension = intent.getStringExtra("extension");
		// Text after the last '.' of the trimmed path: "/sdcard/a/song.mp3" gives "mp3"; with no
		// '.', lastIndexOf gives -1 and the whole path is kept. getaudioPath names the joined file
		// with it.
		audioextension=audiouri.trim().substring(audiouri.trim().lastIndexOf(".") + 1, audiouri.trim().length());
		MergeAudioFile(videouri, audiouri, AddVideoToAudioWithRepeatingmode.this);
		return START_NOT_STICKY;
	}

	public static void MergeAudioFile(final String videouri, final String audiouri,
			final Context c) {

		Thread th = new Thread(new Runnable() {
			public void run() {

				MediaPlayer mp = MediaPlayer.create(c, Uri.parse(audiouri));
				// create gives null for audio the player can't open: the job fails.
				if (mp == null) {
					GiveFlagValueForCal(c, 3);
					return;
				}
				// Both durations are in milliseconds; the player is released at once, as only the
				// duration is needed.
				long audioDuration = mp.getDuration();
				mp.release();
				MediaMetadataRetriever rtr = new MediaMetadataRetriever();
				rtr.setDataSource(videouri);
				String videod = rtr
						.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
				try { rtr.release(); } catch (Exception e) { }
				// A video with no duration metadata makes parseLong throw, which ends this thread
				// without sending any flag.
				long videoDuration = Long.parseLong(videod);
				// Equal durations also take this path, and the loop then lists the audio once.
				if (videoDuration >= audioDuration) {
					// build a concat list repeating the audio until it covers the video; the
					// count and the list start afresh, as an earlier job's are still held here
					counter = 0;
					finalaudiopath = "";
					while (true) {

						// Adds copies until they reach the video length: audio 30000 ms and video
						// 70000 ms give counts 1, 2, 3, then 90000 is not below 70000, so three
						// copies are listed.
						if ((counter * audioDuration) < videoDuration) {
							counter++;

							// Each line is a concat demuxer entry of the form file '<path>'.
							finalaudiopath += "file" + " " + "'" + audiouri + "'"
									+ "\n";
							if (finalaudiopath != null) {
								// Rewrites the whole list on each pass, since the writer truncates
								// the file, so after the loop the file holds every line.
								write_data_in_file_audio_file(finalaudiopath);

							}
						} else {
							break;
						}

					}

					// Asks the media scanner three times to scan the list file; the completion
					// callback does nothing.
					for (int j = 0; j < 3; j++) {

						scanMediaCardClient(c, new File(
								AddVideoToAudioWithRepeatingmode
										.set_flag_in_dir_audio()));

					}

					// Creates the Audio directory if needed and returns its fixed Aud.<ext> path,
					// so each job overwrites the previous joined file.
					String audiopath = getaudioPath();
					boolean concatDone;
					// Joins the listed copies with stream copy, so the result keeps the source
					// audio codec. This is why getaudioPath reuses the source extension. The list
					// names absolute paths, which the concat demuxer takes only with -safe 0.
					concatDone = Videokit.getInstance().process(
									new String[] { "-f", "concat", "-safe", "0", "-i",
											set_flag_in_dir_audio(), "-codec",
											"copy", "-y", audiopath });

					// AddAudioToVideo starts its own thread and returns, and its mux reads only
					// the joined file, so the list can be emptied and deleted right away.
					if (concatDone == true) {

						AddAudioToVideo(videouri, audiopath, c);

						try {

							PrintWriter writer = new PrintWriter(new File(
									AddVideoToAudioWithRepeatingmode
											.set_flag_in_dir_audio()));
							writer.print("");
							writer.close();

						} catch (Exception e) {

						}

						try {

							File vidf = new File(set_flag_in_dir_audio());
							if (vidf.exists()) {
								vidf.delete();

							}

						} catch (Exception e) {

						}

					}

					else {

						// On concat failure the list file stays in place and the service keeps
						// running.
						GiveFlagValueForCal(c, 3);

					}
				}
				else
				{
					
					// audio is longer than the video
					
					AddAudioToVideo(videouri, audiouri, c);
					
				}

			}
		});

		th.start();

	}

	/**
	 * Probes the video's duration and audio track on the calling thread, starts progressService,
	 * then runs the mux on a new thread. Reads videoextension and outputpath from the static
	 * fields set in onStartCommand.
	 */
	public static void AddAudioToVideo(final String videouri,
			final String audiouri, final Context c) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		retriever.setDataSource(videouri);
		String totaltime = retriever
				.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

		// null means no audio track was reported, which selects the first pair of argument sets.
		flag_check_video_mute_or_not = retriever
				.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
		try { retriever.release(); } catch (Exception e) { }
		// Target of -progress, where the encoder writes key=value progress lines.
		final String Progpath = ServiceCallFmmpeg.getVideoTextFilePath1();
		for (int j = 0; j < 3; j++) {
			scanMediaCardClient(c,new File(ServiceCallFmmpeg
					.getVideoTextFilePath1()));
		}
		Intent in = new Intent(c, progressService.class);
		// A missing duration is sent as the text "null", since StringBuilder.append writes a null
		// String that way.
		in.putExtra("totaltime", new StringBuilder().append(totaltime).toString());
		c.startService(in);
		if (flag_check_video_mute_or_not == null) {
			if (videoextension.equals("mp4")) {
				// Silent video, mp4: copies the video stream, maps input 0's first video and input
				// 1's first audio stream, and stops at the shorter via -shortest.
				Thread thread = new Thread(new Runnable() {
					public void run() {
						String output_path = outputpath;
						boolean flag;
						flag = Videokit
								.getInstance()
								.process(new String[] { "-progress", Progpath,"-y", "-i",
										videouri, "-i", audiouri, "-strict",
										"experimental", "-c:v", "copy", "-map",
										"0:v:0", "-map", "1:a:0", "-shortest",
										"-qscale:v", "5", "-y", output_path });
						if (flag == true) {
							GiveFlagValueForCal(c, 2);

							// Removes the primary Audio directory, where getaudioPath puts the
							// joined file; this also runs when the original audio was used.
							try {
								String file_path = Environment
										.getExternalStorageDirectory()
										.getAbsolutePath()
										+ "/Audio";
								File dleteDir = new File(file_path);
								DeleteRecursive(dleteDir);

							} catch (Exception e) {
							}

							try {
								// getaudioPath may have put the joined file there; an unset
								// SECONDARY_STORAGE gives the relative path "null/Audio".
								if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {// below 4.4 also clean the secondary storage
									String file_path = System
											.getenv("SECONDARY_STORAGE")
											+ "/Audio";

									File dleteDir = new File(file_path);
									DeleteRecursive(dleteDir);

								}

							} catch (Exception e) {
							}
							// The service is stopped only after success; the failure branch sends
							// flag 3 and leaves it running.
							stop(c);

						} else {
							GiveFlagValueForCal(c, 3);
						}

					}
				});
				thread.start();
			} else {

				// Without -c:v copy the video is re-encoded at -qscale:v 5, with audio at 32k.
				Thread thread = new Thread(new Runnable() {
					public void run() {
						String output_path = outputpath;
						boolean flag;
						flag = Videokit
								.getInstance()
								.process(new String[] { "-progress", Progpath,"-y", "-i",
										videouri, "-i", audiouri, "-strict",
										"experimental", "-map", "0:v:0", "-map",
										"1:a:0", "-b:a", "32k", "-qscale:v",
										"5", "-shortest", "-y", output_path });
						if (flag == true) {
							GiveFlagValueForCal(c, 2);
							try {
								String file_path = Environment
										.getExternalStorageDirectory()
										.getAbsolutePath()
										+ "/Audio";
								File dleteDir = new File(file_path);
								DeleteRecursive(dleteDir);

							} catch (Exception e) {
							}

							try {
								if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {// below 4.4 also clean the secondary storage
									String file_path = System
											.getenv("SECONDARY_STORAGE")
											+ "/Audio";

									File dleteDir = new File(file_path);
									DeleteRecursive(dleteDir);

								}

							} catch (Exception e) {
							}
							stop(c);
						} else {
							GiveFlagValueForCal(c, 3);
						}

					}
				});
				thread.start();

			}
		} else {
			if (videoextension.equals("mp4")) {
				// Same options as the silent mp4 case in another order; only input 1's audio is
				// mapped, so the video's own audio is dropped.
				Thread thread = new Thread(new Runnable() {
					public void run() {
						String output_path = outputpath;
						boolean flag;
						flag = Videokit
								.getInstance()
								.process(new String[] { "-progress", Progpath,"-y", "-i",
										videouri, "-i", audiouri, "-strict",
										"experimental", "-c:v", "copy", "-map",
										"0:v:0", "-map", "1:a:0", "-qscale:v",
										"5", "-shortest", "-y", output_path });
						if (flag == true) {
							GiveFlagValueForCal(c, 2);
							try {
								String file_path = Environment
										.getExternalStorageDirectory()
										.getAbsolutePath()
										+ "/Audio";
								File dleteDir = new File(file_path);
								DeleteRecursive(dleteDir);

							} catch (Exception e) {
							}

							try {
								if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {// below 4.4 also clean the secondary storage
									String file_path = System
											.getenv("SECONDARY_STORAGE")
											+ "/Audio";

									File dleteDir = new File(file_path);
									DeleteRecursive(dleteDir);

								}

							} catch (Exception e) {
							}
							stop(c);
						} else {
							GiveFlagValueForCal(c, 3);
						}

					}
				});
				thread.start();
			} else if (videoextension.equals("3gp")) {
				// 3gp keeps the video stream and sets no quality or bitrate option.
				Thread thread = new Thread(new Runnable() {
					public void run() {String output_path = outputpath;
						boolean flag;
						flag = Videokit
								.getInstance()
								.process(new String[] { "-progress", Progpath,"-y", "-i",
										videouri, "-i", audiouri, "-strict",
										"experimental", "-c:v", "copy", "-map",
										"0:v:0", "-map", "1:a:0", 
										"-shortest","-y", output_path });
						if (flag == true) {
							GiveFlagValueForCal(c, 2);
							try {
								String file_path = Environment
										.getExternalStorageDirectory()
										.getAbsolutePath()
										+ "/Audio";
								File dleteDir = new File(file_path);
								DeleteRecursive(dleteDir);

							} catch (Exception e) {
							}

							try {
								if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {// below 4.4 also clean the secondary storage
									String file_path = System
											.getenv("SECONDARY_STORAGE")
											+ "/Audio";

									File dleteDir = new File(file_path);
									DeleteRecursive(dleteDir);

								}

							} catch (Exception e) {
							}
							stop(c);
						} else {
							GiveFlagValueForCal(c, 3);
						}
					}
				});
				thread.start();

			} else {
				// Any other extension with audio re-encodes exactly as the silent non-mp4 case
				// does.
				Thread thread = new Thread(new Runnable() {
					public void run() {
						String output_path = outputpath;
						boolean flag;
						flag = Videokit
								.getInstance()
								.process(new String[] { "-progress", Progpath,"-y", "-i",
										videouri, "-i", audiouri, "-strict",
										"experimental", "-map", "0:v:0", "-map",
										"1:a:0", "-b:a", "32k", "-qscale:v",
										"5", "-shortest", "-y", output_path });
						if (flag == true) {
							GiveFlagValueForCal(c, 2);
							try {
								String file_path = Environment
										.getExternalStorageDirectory()
										.getAbsolutePath()
										+ "/Audio";
								File dleteDir = new File(file_path);
								DeleteRecursive(dleteDir);

							} catch (Exception e) {
							}

							try {
								if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {// below 4.4 also clean the secondary storage
									String file_path = System
											.getenv("SECONDARY_STORAGE")
											+ "/Audio";

									File dleteDir = new File(file_path);
									DeleteRecursive(dleteDir);

								}

							} catch (Exception e) {
							}
							stop(c);
						} else {
							GiveFlagValueForCal(c, 3);
						}

					}
				});
				thread.start();

			}

		}

	}

	public static void stop(Context c) {
		c.stopService((new Intent(c, AddVideoToAudioWithRepeatingmode.class)));

	}

	/**
	 * Reports through SucessFlagGetService: "flag" is 2 for success or 3 for failure, and "intent"
	 * is "audio".
	 */
	public static void GiveFlagValueForCal(Context c, int flag_value) {
		Intent in = new Intent(c, SucessFlagGetService.class).putExtra("flag",
				flag_value).putExtra("intent", "audio");
		c.startService(in);
	}

	/**
	 * Concat list text built by MergeAudioFile, one line per copy; it is static and reset at the
	 * start of each repeat job.
	 */
	public static String finalaudiopath = "";

	/**
	 * Replaces the list file's contents with st: opening the stream creates or truncates the file,
	 * so the createNewFile after it has nothing to create. Bytes use the platform default charset;
	 * write errors are swallowed and close errors only printed.
	 */
	public static void write_data_in_file_audio_file(String st) {
		FileOutputStream fos = null;

		try {
			File file = new File(

			AddVideoToAudioWithRepeatingmode.set_flag_in_dir_audio());

			fos = new FileOutputStream(file);
			file.createNewFile();

			byte[] bytearr = st.getBytes();
			fos.write(bytearr);
			fos.flush();

		} catch (Exception e) {

		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Only builds the list file path, audiofile.txt at the primary external storage root; it
	 * creates nothing.
	 */
	public static String set_flag_in_dir_audio() {

		String external_storage_static = Environment.getExternalStorageDirectory()
				.getAbsolutePath();

		String output_segments = external_storage_static + "/audiofile.txt";

		return output_segments;

	}

	/**
	 * Scans one path with null MIME types; any exception is swallowed.
	 */
	private static void scanMediaCardClient(Context context, File f) {
		try {
			String paths[] = new String[1];
			paths[0] = f.getAbsolutePath();

			MediaScannerConnection.scanFile(context, paths, null,
					new MediaScannerConnection.OnScanCompletedListener() {
						@Override
						public void onScanCompleted(String path, Uri uri) {
						}
					});
		} catch (Exception e) {

		}

	}

	/**
	 * Deletes children first, as File.delete fails on a non-empty directory. listFiles can return
	 * null on an I/O error, which throws here; every caller wraps the call in try/catch.
	 */
	static void DeleteRecursive(File fileOrDirectory) {

		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles())
				DeleteRecursive(child);

		fileOrDirectory.delete();

	}

	public static String getaudioPath() {
		File dir;
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {// for less
													// 4.4 api
			if (System.getenv("SECONDARY_STORAGE") != null) {

				String file_path = System.getenv("SECONDARY_STORAGE")
						+ "/Audio";
				dir = new File(file_path);
				// Example: 100,000,000 bytes free is below the 150,000,000 limit, so the primary
				// storage's Audio directory is used.
				if (new File(System.getenv("SECONDARY_STORAGE"))
						.getFreeSpace() < 150000000) {// too little free space on the secondary storage, use the primary one
					String file_path1 = Environment.getExternalStorageDirectory()
							.getAbsolutePath() + "/Audio";
					dir = new File(file_path1);

					if (!dir.exists()) {
						dir.mkdirs();
					}
				} else {
					// With enough space the secondary Audio directory is used, unless mkdirs
					// fails, in which case the primary one is.
					if (!dir.exists())
						if (!dir.mkdirs()) {
							String file_path1 = Environment
									.getExternalStorageDirectory()
									.getAbsolutePath() + "/Audio";
							dir = new File(file_path1);

							if (!dir.exists()) {
								dir.mkdirs();
							}

						}
				}
			} else {

				String file_path1 = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/Audio";
				dir = new File(file_path1);

				if (!dir.exists()) {
					dir.mkdirs();
				}

			}

		} else {
			// KitKat and later always use the primary storage's Audio directory.
			String file_path1 = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/Audio";
			dir = new File(file_path1);

			if (!dir.exists()) {
				dir.mkdirs();
			}
		}

		// With audioextension "mp3" this returns <dir>/Aud.mp3.
		return dir.getAbsolutePath() + "/" + "Aud" + "." + audioextension;
	}
}
