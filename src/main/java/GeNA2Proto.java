/**
 * Package-visible static string constants: a greeting word, a reply word, a one-character marker
 * and six command names.
 */
public class GeNA2Proto
{



    // MEMBER
    static String HELLO = "hello";
    static String OK = "ok";

    static String EOS = "$";

    static String READ_NETWORK = "read_network";
    static String READ_WEIGHTS = "read_weights";
    static String READ_SEED_GENES = "read_probes";
    static String READ_NOA = "read_noa";
    static String IS_DIRECTED = "is_directed";
    static String GENE_RANK = "grank";


}
