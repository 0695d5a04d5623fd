/*
 * Runs three library helpers in turn and prints each result to standard output. First a TopN sized
 * 3 is fed six integers. Then a consistent hash of three named nodes is queried for two keys.
 * Last, a 15-digit number is converted to 18 digits and its birthday and gender are parsed.
 */
import com.alsabex.common.algorithm.TopN;
import com.alsabex.common.algorithm.TopNBuilder;
import com.alsabex.common.algorithm.consistenthash.DefaultConsistentHash;
import com.alsabex.common.algorithm.consistenthash.NodeImpl;
import com.alsabex.common.lang.util.CertNoUtil;

import java.text.SimpleDateFormat;

/**
 * Ranks some numbers, picks a node for two keys and reads an ID-card number.
 */
public class Example {
    public static void main(String[] args) {
        // The builder chain sets the size to 3 before build; the loop below feeds six values,
        // twice that size.
        TopN<Integer> topN = TopNBuilder.<Integer>newTopN().size(3).generic().build();
        for (int n : new int[]{5, 42, 17, 8, 99, 23}) {
            topN.insert(n);
        }
        System.out.println("top 3: " + topN.getAll());

        DefaultConsistentHash hash = new DefaultConsistentHash();
        hash.addNode(new NodeImpl("node-a"));
        hash.addNode(new NodeImpl("node-b"));
        hash.addNode(new NodeImpl("node-c"));
        // build runs once, after all three addNode calls and before any find.
        hash.build();
        for (String key : new String[]{"user-1", "user-2"}) {
            System.out.println(key + " -> " + hash.find(key).name());
        }

        // The converted 18-digit number, not the 15-digit input, feeds both parse calls below.
        String certNo = CertNoUtil.convert15To18("110105900101123");
        System.out.println(certNo + ": birthday " + new SimpleDateFormat("yyyy-MM-dd").format(CertNoUtil.parseBirthday(certNo))
                + ", gender " + CertNoUtil.parseGender(certNo));
    }
}
