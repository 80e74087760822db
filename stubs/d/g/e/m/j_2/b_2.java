package d.g.e.m.j_2;

/**
 * Stand-in for Firebase's UploadTask.TaskSnapshot (obfuscated d.g.e.m.j.b; the SDK can't be
 * had): what a finished upload hands its success listeners; they read nothing from it.
 */
public class b_2 {
}
