/*
 * Runs a fixed, straight-line network of XOR, AND, OR and AND-NOT gates over the numbered word
 * fields of a shared CipherState, updating them in place. The constructor stores the state
 * reference, and each transform call then executes every gate once from top to bottom, with no
 * loops or branches. Because only &, |, ^ and ~ are used, each bit position of the words is
 * computed independently of its neighbours. Many fields act as scratch registers that are
 * overwritten and reused once their value has been consumed, while others take a computed value
 * XORed onto their prior content. The order of the statements is therefore part of the result.
 */
package unnamed;

/**
 * Applies a fixed network of bitwise gates to the words of a shared state.
 */
final class BitsliceTransform implements BlockTransform
{
    /**
     * Holds the state object passed to the constructor. transform reads and writes its word fields
     * directly, so any other holder of the same CipherState sees the changes, and a call's result
     * depends on whatever the fields contain when it starts.
     */
    private CipherState state;
    
    /**
     * Keeps the given state by reference without copying it. A null argument is stored as is and
     * makes the first transform call throw NullPointerException when the field is dereferenced.
     */
    BitsliceTransform(CipherState cipherState)
    {
        this.state = cipherState;
    }
    
    /**
     * Runs the gate network in place on the state words.
     * The byte arrays are neither read nor written.
     */
    @Override
    public final void transform(byte[] input, byte[] output)
    {
        // Statements must keep their order: most of them read a field that an earlier statement
        // has just rewritten. Here word77 takes word170 XORed in, and the next statement already
        // sees that updated word77, so swapping any two dependent statements changes the outcome.
        this.state.word77 = this.state.word170 ^ this.state.word77;
        this.state.word133 = this.state.word77 ^ this.state.word133;
        // The OR with word29 forces a 1 into word133 wherever word29 has a 1, whatever the XOR
        // before it produced in that bit.
        this.state.word133 = this.state.word29 | this.state.word133;
        // word158 is ORed with word53 and XORed with word90, then folded into word95 and onward
        // into word64. A change in word53 or word90 therefore reaches word64, which most of the
        // gates below read.
        this.state.word158 = this.state.word53 | this.state.word158;
        this.state.word158 = this.state.word90 ^ this.state.word158;
        this.state.word95 = this.state.word158 ^ this.state.word95;
        this.state.word64 = this.state.word95 ^ this.state.word64;
        // Once its content has been folded into word64, word95 is free and is reused as a scratch
        // register for word18 AND word64. The same reuse of consumed fields recurs throughout the
        // method.
        this.state.word95 = this.state.word18 & this.state.word64;
        this.state.word158 = this.state.word95 ^ this.state.word73;
        this.state.word90 = this.state.word64 ^ this.state.word18;
        this.state.word77 = this.state.word90 ^ this.state.word73;
        // An expression a & ~b keeps the bits of a where b is 0. With low bits word90 = 1100 and
        // word48 = 1010, the result is 0100, which is then XORed with word77.
        this.state.word170 = this.state.word90 & ~this.state.word48;
        this.state.word170 = this.state.word77 ^ this.state.word170;
        // Together with the next step this gives word48 & ~(word73 & word90): a bit of word84 is 1
        // only where word48 is 1 and word73 and word90 are not both 1.
        this.state.word84 = this.state.word73 & this.state.word90;
        this.state.word84 = this.state.word48 & ~this.state.word84;
        this.state.word78 = this.state.word64 | this.state.word18;
        // word85 is updated by XOR rather than overwritten, so its prior content carries into
        // word146 on the next statement. word85 is overwritten two statements later, after that
        // value has been consumed.
        this.state.word85 = this.state.word78 ^ this.state.word85;
        this.state.word146 = this.state.word85 ^ this.state.word146;
        this.state.word118 = this.state.word64 ^ this.state.word118;
        this.state.word85 = this.state.word48 & ~this.state.word118;
        // word78 now becomes word18 & ~word64. The OR it held a few statements earlier has already
        // been folded into word85, so reusing the field leaves that result intact.
        this.state.word78 = this.state.word18 & ~this.state.word64;
        this.state.word174 = this.state.word78 ^ this.state.word174;
        this.state.word148 = this.state.word174 & this.state.word48;
        this.state.word148 = this.state.word77 ^ this.state.word148;
        // Because word78 is word18 & ~word64, word111 = word18 & ~word78 reduces to word18 &
        // word64. With word18 = 1100 and word64 = 1010, word78 is 0100 and word111 is 1000.
        this.state.word111 = this.state.word18 & ~this.state.word78;
        this.state.word145 = this.state.word73 & ~this.state.word111;
        this.state.word145 = this.state.word95 ^ this.state.word145;
        // word111 is XORed into word125, and that into word119, before word125 is rebuilt from
        // scratch on the following statements, so these two XORs must stay ahead of the rebuild.
        this.state.word125 = this.state.word111 ^ this.state.word125;
        this.state.word119 = this.state.word125 ^ this.state.word119;
        // The four steps build word77 ^ (word48 & (word78 ^ (word73 & ~word78))). The inner XOR
        // equals word78 | word73, because a ^ (b & ~a) is a | b.
        this.state.word125 = this.state.word73 & ~this.state.word78;
        this.state.word125 = this.state.word78 ^ this.state.word125;
        this.state.word125 = this.state.word125 & this.state.word48;
        this.state.word125 = this.state.word77 ^ this.state.word125;
        this.state.word95 = this.state.word73 & this.state.word78;
        this.state.word85 = this.state.word95 ^ this.state.word85;
        // word95 is recomputed from word73 & ~word78 instead of reusing the AND it held just
        // before, because that AND has already been XORed into word85.
        this.state.word95 = this.state.word73 & ~this.state.word78;
        this.state.word95 = this.state.word64 ^ this.state.word95;
        this.state.word95 = this.state.word48 & ~this.state.word95;
        this.state.word95 = this.state.word145 ^ this.state.word95;
        // word145 = word64 & ~word18, so the following word145 | word18 is simply word64 | word18.
        this.state.word145 = this.state.word64 & ~this.state.word18;
        this.state.word99 = this.state.word145 | this.state.word18;
        this.state.word99 = this.state.word73 & this.state.word99;
        this.state.word99 = this.state.word90 ^ this.state.word99;
        this.state.word99 = this.state.word48 & this.state.word99;
        this.state.word99 = this.state.word158 ^ this.state.word99;
        // The product word73 & word145 is recomputed several times below (into word77, word118 and
        // finally word145 itself) because each use overwrites its destination. All copies agree,
        // since word73 is never written in this method and word145 keeps its value until the last
        // of these recomputations.
        this.state.word158 = this.state.word73 & this.state.word145;
        this.state.word158 = this.state.word64 ^ this.state.word158;
        this.state.word84 = this.state.word158 ^ this.state.word84;
        this.state.word90 = this.state.word48 & ~this.state.word158;
        this.state.word90 = this.state.word77 ^ this.state.word90;
        this.state.word77 = this.state.word73 & this.state.word145;
        this.state.word77 = this.state.word77 & this.state.word48;
        // word182 first takes word145 XORed in. Both the AND-NOT feeding word105 and the later OR
        // with word48 read that updated value, and the OR replaces word182 only after word105 has
        // used it.
        this.state.word182 = this.state.word145 ^ this.state.word182;
        this.state.word105 = this.state.word182 & ~this.state.word48;
        this.state.word105 = this.state.word118 ^ this.state.word105;
        this.state.word182 = this.state.word48 | this.state.word182;
        this.state.word182 = this.state.word174 ^ this.state.word182;
        this.state.word118 = this.state.word73 & this.state.word145;
        this.state.word118 = this.state.word78 ^ this.state.word118;
        this.state.word118 = this.state.word48 | this.state.word118;
        this.state.word118 = this.state.word158 ^ this.state.word118;
        this.state.word158 = this.state.word73 & ~this.state.word145;
        this.state.word158 = this.state.word145 ^ this.state.word158;
        this.state.word158 = this.state.word48 & this.state.word158;
        this.state.word158 = this.state.word64 ^ this.state.word158;
        this.state.word145 = this.state.word73 & this.state.word145;
        this.state.word145 = this.state.word18 ^ this.state.word145;
        this.state.word145 = this.state.word48 | this.state.word145;
        this.state.word145 = this.state.word174 ^ this.state.word145;
        // word174 is repurposed only after its earlier value has been folded into word148, word182
        // and word145. word77 ends as (word73 & word64) ^ word111 ^ (word73 & word145 & word48).
        this.state.word174 = this.state.word73 & this.state.word64;
        this.state.word174 = this.state.word111 ^ this.state.word174;
        this.state.word77 = this.state.word174 ^ this.state.word77;
        // A second group of gates starts from word37 & word53 held in word174. word174 keeps this
        // value until the word86 chain below, so the AND-NOTs with word45 here and there all see
        // the same product.
        this.state.word174 = this.state.word37 & this.state.word53;
        this.state.word183 = this.state.word174 ^ this.state.word183;
        this.state.word183 = this.state.word76 & this.state.word183;
        this.state.word183 = this.state.word112 ^ this.state.word183;
        this.state.word152 = this.state.word183 ^ this.state.word152;
        // word183 is rebuilt through alternating AND, XOR and OR gates. Since the OR with word21
        // forces 1 where word21 is 1, in those bit positions the result is just the complement of
        // word169's bit.
        this.state.word183 = this.state.word174 & ~this.state.word45;
        this.state.word183 = this.state.word126 ^ this.state.word183;
        this.state.word183 = this.state.word76 & ~this.state.word183;
        this.state.word183 = this.state.word131 ^ this.state.word183;
        this.state.word183 = this.state.word21 | this.state.word183;
        this.state.word183 = this.state.word169 ^ this.state.word183;
        // The result is XORed into word179 and then into word56, so word56 combines its own prior
        // content with everything computed so far. A large share of the statements that follow use
        // word56 as one operand.
        this.state.word179 = this.state.word183 ^ this.state.word179;
        this.state.word56 = this.state.word179 ^ this.state.word56;
        // The AND-NOT keeps the bits of word56 where the old word119 was 0. word119 is then XORed
        // with word118 and masked by word81, which leaves zeros wherever word81 is 0.
        this.state.word119 = this.state.word56 & ~this.state.word119;
        this.state.word119 = this.state.word118 ^ this.state.word119;
        this.state.word119 = this.state.word119 & this.state.word81;
        this.state.word85 = this.state.word56 & ~this.state.word85;
        this.state.word85 = this.state.word84 ^ this.state.word85;
        // word84 is reassigned after its earlier value went into word85. This value is in turn
        // consumed by the XORs into word115 before word84 is overwritten again.
        this.state.word84 = this.state.word19 | this.state.word56;
        this.state.word84 = this.state.word137 ^ this.state.word84;
        this.state.word84 = this.state.word32 | this.state.word84;
        this.state.word118 = this.state.word56 & this.state.word79;
        this.state.word118 = this.state.word19 ^ this.state.word118;
        this.state.word118 = this.state.word32 | this.state.word118;
        // word19 is read (old value) by word84 and word118 before being overwritten here. word118
        // then mixes in the new word19, so it depends on both versions.
        this.state.word19 = this.state.word164 & ~this.state.word56;
        this.state.word19 = this.state.word96 ^ this.state.word19;
        this.state.word118 = this.state.word19 ^ this.state.word118;
        this.state.word118 = this.state.word118 & ~this.state.word24;
        // Statements of the form x = x | word56, x & ~word56, word56 & x or x ^ word56, here and
        // below, read the field's own prior value. Nothing earlier in transform writes word121,
        // word113, word135, word86, word100, word138, word87, word151, word97, word75 or word129,
        // so they use the values present on entry.
        this.state.word121 = this.state.word121 | this.state.word56;
        this.state.word121 = this.state.word66 ^ this.state.word121;
        this.state.word121 = this.state.word32 | this.state.word121;
        this.state.word95 = this.state.word56 & this.state.word95;
        this.state.word95 = this.state.word182 ^ this.state.word95;
        this.state.word113 = this.state.word113 & ~this.state.word56;
        this.state.word113 = this.state.word96 ^ this.state.word113;
        this.state.word93 = this.state.word113 ^ this.state.word93;
        this.state.word135 = this.state.word135 & ~this.state.word56;
        this.state.word135 = this.state.word48 ^ this.state.word135;
        // Where word32 is 1, word135 becomes 0 at this step, while word84, word118, word121,
        // word86 and word87 become 1 through their ORs with word32.
        this.state.word135 = this.state.word135 & ~this.state.word32;
        this.state.word86 = this.state.word86 & ~this.state.word56;
        this.state.word86 = this.state.word32 | this.state.word86;
        this.state.word146 = this.state.word56 & ~this.state.word146;
        this.state.word146 = this.state.word77 ^ this.state.word146;
        this.state.word146 = this.state.word81 & ~this.state.word146;
        this.state.word146 = this.state.word85 ^ this.state.word146;
        this.state.word80 = this.state.word146 ^ this.state.word80;
        this.state.word100 = this.state.word100 ^ this.state.word56;
        this.state.word163 = this.state.word100 ^ this.state.word163;
        this.state.word158 = this.state.word56 & ~this.state.word158;
        this.state.word158 = this.state.word90 ^ this.state.word158;
        this.state.word119 = this.state.word158 ^ this.state.word119;
        this.state.word27 = this.state.word119 ^ this.state.word27;
        this.state.word138 = this.state.word138 & ~this.state.word56;
        this.state.word138 = this.state.word137 ^ this.state.word138;
        this.state.word84 = this.state.word138 ^ this.state.word84;
        // word84 is masked by ~word24, XORed with word163 and folded into word115. word84 is then
        // freed and set to word153 | word115, reading the word115 just produced.
        this.state.word84 = this.state.word84 & ~this.state.word24;
        this.state.word84 = this.state.word163 ^ this.state.word84;
        this.state.word115 = this.state.word84 ^ this.state.word115;
        this.state.word84 = this.state.word153 | this.state.word115;
        this.state.word148 = this.state.word56 & this.state.word148;
        this.state.word148 = this.state.word125 ^ this.state.word148;
        this.state.word148 = this.state.word81 & ~this.state.word148;
        this.state.word87 = this.state.word56 & this.state.word87;
        this.state.word87 = this.state.word32 | this.state.word87;
        this.state.word105 = this.state.word56 & ~this.state.word105;
        this.state.word105 = this.state.word99 ^ this.state.word105;
        this.state.word105 = this.state.word81 & this.state.word105;
        this.state.word105 = this.state.word95 ^ this.state.word105;
        this.state.word140 = this.state.word105 ^ this.state.word140;
        this.state.word145 = this.state.word56 & ~this.state.word145;
        this.state.word145 = this.state.word170 ^ this.state.word145;
        this.state.word148 = this.state.word145 ^ this.state.word148;
        // The XOR with word29 reads word29 as it entered the method. word29 is not reassigned
        // until the word62 group further down.
        this.state.word148 = this.state.word148 ^ this.state.word29;
        this.state.word151 = this.state.word151 & ~this.state.word56;
        this.state.word151 = this.state.word48 ^ this.state.word151;
        this.state.word135 = this.state.word151 ^ this.state.word135;
        this.state.word135 = this.state.word24 | this.state.word135;
        this.state.word135 = this.state.word93 ^ this.state.word135;
        this.state.word47 = this.state.word135 ^ this.state.word47;
        this.state.word135 = this.state.word80 | this.state.word47;
        // word135 and word93 both start from word80 | word47. word93 then becomes word47 ^ (word80
        // | word47), which equals word80 & ~word47: word80 = 1100 and word47 = 1010 give 1110,
        // then 0100.
        this.state.word93 = this.state.word80 | this.state.word47;
        this.state.word93 = this.state.word47 ^ this.state.word93;
        // word151, word145 and word170 receive the same value, word47 & ~word80. They are separate
        // copies because each is later combined with different inputs before it is used.
        this.state.word151 = this.state.word47 & ~this.state.word80;
        this.state.word145 = this.state.word47 & ~this.state.word80;
        this.state.word170 = this.state.word47 & ~this.state.word80;
        this.state.word97 = this.state.word97 | this.state.word56;
        this.state.word97 = this.state.word164 ^ this.state.word97;
        this.state.word121 = this.state.word97 ^ this.state.word121;
        this.state.word75 = this.state.word75 | this.state.word56;
        this.state.word87 = this.state.word75 ^ this.state.word87;
        this.state.word87 = this.state.word24 | this.state.word87;
        this.state.word87 = this.state.word121 ^ this.state.word87;
        this.state.word74 = this.state.word87 ^ this.state.word74;
        this.state.word87 = this.state.word74 & ~this.state.word57;
        this.state.word129 = this.state.word129 | this.state.word56;
        this.state.word129 = this.state.word66 ^ this.state.word129;
        this.state.word86 = this.state.word129 ^ this.state.word86;
        this.state.word118 = this.state.word86 ^ this.state.word118;
        this.state.word70 = this.state.word118 ^ this.state.word70;
        this.state.word118 = this.state.word140 & ~this.state.word70;
        // word86 takes word76 & (word174 & ~word45). Then word174 itself is overwritten with that
        // same AND-NOT, so word174's product of word37 and word53 is no longer available after
        // this point.
        this.state.word86 = this.state.word174 & ~this.state.word45;
        this.state.word86 = this.state.word76 & this.state.word86;
        this.state.word174 = this.state.word174 & ~this.state.word45;
        this.state.word174 = this.state.word116 ^ this.state.word174;
        this.state.word86 = this.state.word174 ^ this.state.word86;
        this.state.word86 = this.state.word21 | this.state.word86;
        this.state.word86 = this.state.word181 ^ this.state.word86;
        // word133, which the first gates left as word29 OR a mix of word77 and its own value, is
        // XORed with word86 and folded into word42. word42 then drives the next group together
        // with word20, word154 and word168.
        this.state.word133 = this.state.word86 ^ this.state.word133;
        this.state.word42 = this.state.word133 ^ this.state.word42;
        this.state.word133 = this.state.word154 | this.state.word42;
        this.state.word86 = this.state.word20 | this.state.word42;
        // word181 and word116 both receive word86 & ~word168, where word86 is now word20 | word42.
        // They are later combined with different inputs.
        this.state.word181 = this.state.word86 & ~this.state.word168;
        this.state.word174 = this.state.word154 | this.state.word86;
        this.state.word116 = this.state.word86 & ~this.state.word168;
        this.state.word129 = this.state.word86 & ~this.state.word20;
        this.state.word66 = this.state.word168 | this.state.word86;
        this.state.word121 = this.state.word42 ^ this.state.word20;
        // word121 holds word42 ^ word20 from here until the word99 chain. word75 first becomes
        // word42 ^ (word168 | word121), which is consumed by word132 before word75 is rebuilt.
        this.state.word75 = this.state.word168 | this.state.word121;
        this.state.word75 = this.state.word42 ^ this.state.word75;
        this.state.word97 = this.state.word121 & ~this.state.word154;
        this.state.word132 = this.state.word121 ^ this.state.word132;
        this.state.word132 = this.state.word132 & ~this.state.word154;
        this.state.word132 = this.state.word75 ^ this.state.word132;
        // word75 is computed again from word168 | word121, this time XORed with word121, which
        // reduces to word168 & ~word121. Example: word168 = 1100 and word121 = 1010 give 1110 ^
        // 1010 = 0100.
        this.state.word75 = this.state.word168 | this.state.word121;
        this.state.word75 = this.state.word121 ^ this.state.word75;
        this.state.word174 = this.state.word75 ^ this.state.word174;
        this.state.word174 = this.state.word50 | this.state.word174;
        this.state.word174 = this.state.word132 ^ this.state.word174;
        this.state.word174 = this.state.word174 & ~this.state.word58;
        // word132 is reassigned only after its previous value was folded into word174, so the new
        // value word121 ^ word168 leaves that result unchanged.
        this.state.word132 = this.state.word121 ^ this.state.word168;
        this.state.word75 = this.state.word34 & this.state.word42;
        this.state.word164 = this.state.word42 ^ this.state.word50;
        this.state.word105 = this.state.word164 ^ this.state.word34;
        this.state.word95 = this.state.word50 | this.state.word42;
        // word95 first holds word50 | word42. word99 and then word95 both become word34 & ~word95,
        // so the two briefly hold equal values; word99 is then folded into word173 and
        // overwritten.
        this.state.word99 = this.state.word34 & ~this.state.word95;
        this.state.word173 = this.state.word99 ^ this.state.word173;
        this.state.word173 = this.state.word26 & ~this.state.word173;
        this.state.word95 = this.state.word34 & ~this.state.word95;
        // word99 = word42 & ~word20 feeds three separate chains (word125, word116 and word163).
        // The statement that finally overwrites word99 reads it, so all three uses have to come
        // first.
        this.state.word99 = this.state.word42 & ~this.state.word20;
        this.state.word125 = this.state.word99 & ~this.state.word168;
        this.state.word125 = this.state.word129 ^ this.state.word125;
        this.state.word125 = this.state.word154 | this.state.word125;
        this.state.word116 = this.state.word99 ^ this.state.word116;
        this.state.word116 = this.state.word116 & ~this.state.word154;
        this.state.word163 = this.state.word99 & ~this.state.word168;
        this.state.word163 = this.state.word42 ^ this.state.word163;
        this.state.word125 = this.state.word163 ^ this.state.word125;
        this.state.word99 = this.state.word99 & ~this.state.word168;
        this.state.word99 = this.state.word121 ^ this.state.word99;
        this.state.word120 = this.state.word99 ^ this.state.word120;
        this.state.word120 = this.state.word120 & ~this.state.word50;
        this.state.word120 = this.state.word125 ^ this.state.word120;
        this.state.word120 = this.state.word120 | this.state.word58;
        // word125 = word42 & word20, so word99 = word20 & ~word125 simplifies to word20 & ~word42.
        // Example: word20 = 1100 and word42 = 1010 give word125 = 1000 and word99 = 0100.
        this.state.word125 = this.state.word42 & this.state.word20;
        this.state.word99 = this.state.word20 & ~this.state.word125;
        // word121 and word129 are both built from word168 | word99. word129 is first XORed into
        // word133 and then ORed with word154, while word121 goes through word129's earlier value.
        this.state.word121 = this.state.word168 | this.state.word99;
        this.state.word121 = this.state.word129 ^ this.state.word121;
        this.state.word121 = this.state.word121 & ~this.state.word154;
        this.state.word129 = this.state.word168 | this.state.word99;
        this.state.word133 = this.state.word129 ^ this.state.word133;
        this.state.word133 = this.state.word133 & ~this.state.word50;
        this.state.word129 = this.state.word154 | this.state.word129;
        this.state.word129 = this.state.word132 ^ this.state.word129;
        // word66 still holds word168 | word86 from above. It now takes word99 by XOR and is read
        // by word97 before being masked by ~word154.
        this.state.word66 = this.state.word99 ^ this.state.word66;
        this.state.word97 = this.state.word66 ^ this.state.word97;
        this.state.word97 = this.state.word97 & ~this.state.word50;
        this.state.word66 = this.state.word66 & ~this.state.word154;
        this.state.word66 = this.state.word42 ^ this.state.word66;
        this.state.word97 = this.state.word66 ^ this.state.word97;
        this.state.word97 = this.state.word58 | this.state.word97;
        // word66 = word125 ^ (word125 & ~word168) reduces to word125 & word168, which is then
        // cleared wherever word154 is 1.
        this.state.word66 = this.state.word125 & ~this.state.word168;
        this.state.word66 = this.state.word125 ^ this.state.word66;
        this.state.word66 = this.state.word66 & ~this.state.word154;
        // word181 combines its earlier value word86 & ~word168 with word125 and word154 through
        // XOR only, so each bit flips once for every one of those inputs that is set.
        this.state.word181 = this.state.word125 ^ this.state.word181;
        this.state.word181 = this.state.word181 ^ this.state.word154;
        this.state.word99 = this.state.word168 | this.state.word125;
        this.state.word99 = this.state.word86 ^ this.state.word99;
        this.state.word116 = this.state.word99 ^ this.state.word116;
        // word125 is overwritten last, after word66, word181 and word99 have read it as word42 &
        // word20.
        this.state.word125 = this.state.word125 & ~this.state.word168;
        this.state.word125 = this.state.word42 ^ this.state.word125;
        this.state.word66 = this.state.word125 ^ this.state.word66;
        this.state.word66 = this.state.word66 & ~this.state.word50;
        this.state.word66 = this.state.word181 ^ this.state.word66;
        this.state.word97 = this.state.word66 ^ this.state.word97;
        // word37 takes the accumulated value by XOR. The gates further down that combine with
        // word37 read this updated value, not the one used near the top of the method.
        this.state.word37 = this.state.word97 ^ this.state.word37;
        // word97 is reassigned to word20 & ~word42 after its previous value went into word37. It
        // keeps this value until it is masked by ~word154 further on.
        this.state.word97 = this.state.word20 & ~this.state.word42;
        this.state.word123 = this.state.word97 ^ this.state.word123;
        this.state.word144 = this.state.word123 ^ this.state.word144;
        this.state.word144 = this.state.word50 | this.state.word144;
        this.state.word144 = this.state.word116 ^ this.state.word144;
        this.state.word120 = this.state.word144 ^ this.state.word120;
        this.state.word108 = this.state.word120 ^ this.state.word108;
        // word108 | word115 is written separately into word120, word116, word125, word99 and
        // word86 because each copy is then combined differently. word86 becomes word115 ^ (word108
        // | word115), which is word108 & ~word115, and word144 and word181 both hold word115 &
        // ~word108.
        this.state.word120 = this.state.word108 | this.state.word115;
        this.state.word144 = this.state.word115 & ~this.state.word108;
        this.state.word116 = this.state.word108 | this.state.word115;
        // word66 reads word116 before word116 is masked by ~word27 two steps later, so word66 sees
        // the unmasked OR.
        this.state.word66 = this.state.word153 & this.state.word116;
        this.state.word66 = this.state.word144 ^ this.state.word66;
        this.state.word66 = this.state.word27 | this.state.word66;
        this.state.word116 = this.state.word116 & ~this.state.word27;
        this.state.word181 = this.state.word115 & ~this.state.word108;
        this.state.word125 = this.state.word108 | this.state.word115;
        this.state.word99 = this.state.word108 | this.state.word115;
        this.state.word86 = this.state.word108 | this.state.word115;
        this.state.word86 = this.state.word115 ^ this.state.word86;
        // word121 picks up word123 and word50 by XOR, then goes into word174 and from there into
        // word55. word55 and word47 drive the next group.
        this.state.word121 = this.state.word123 ^ this.state.word121;
        this.state.word121 = this.state.word121 ^ this.state.word50;
        this.state.word174 = this.state.word121 ^ this.state.word174;
        this.state.word55 = this.state.word174 ^ this.state.word55;
        // word174 now holds word55 ^ word47 and is XORed into word145, whose copy of word47 &
        // ~word80 came from the duplicated step above.
        this.state.word174 = this.state.word55 ^ this.state.word47;
        this.state.word145 = this.state.word174 ^ this.state.word145;
        this.state.word121 = this.state.word174 & ~this.state.word80;
        this.state.word121 = this.state.word55 ^ this.state.word121;
        this.state.word123 = this.state.word174 ^ this.state.word80;
        this.state.word132 = this.state.word55 & this.state.word47;
        this.state.word135 = this.state.word132 ^ this.state.word135;
        // word132 = word47 & ~word55, so word163 = word47 & ~word132 reduces to word47 & word55.
        // That is the value word132 held one statement earlier, before it went into word135.
        this.state.word132 = this.state.word47 & ~this.state.word55;
        this.state.word163 = this.state.word47 & ~this.state.word132;
        this.state.word138 = this.state.word132 & ~this.state.word80;
        this.state.word138 = this.state.word47 ^ this.state.word138;
        this.state.word137 = this.state.word132 ^ this.state.word80;
        this.state.word119 = this.state.word132 & ~this.state.word80;
        this.state.word119 = this.state.word55 ^ this.state.word119;
        this.state.word158 = this.state.word55 & ~this.state.word47;
        this.state.word151 = this.state.word158 ^ this.state.word151;
        // word90 = word158 ^ (word80 | word158) reduces to word80 & ~word158, while word100 keeps
        // the unreduced OR.
        this.state.word90 = this.state.word80 | this.state.word158;
        this.state.word90 = this.state.word158 ^ this.state.word90;
        this.state.word100 = this.state.word80 | this.state.word158;
        this.state.word146 = this.state.word158 & ~this.state.word80;
        // After word158 becomes word47 | word158, word85 and word158 both take word158 & ~word80.
        // word158 is then XORed with word163.
        this.state.word158 = this.state.word47 | this.state.word158;
        this.state.word85 = this.state.word158 & ~this.state.word80;
        this.state.word158 = this.state.word158 & ~this.state.word80;
        this.state.word158 = this.state.word163 ^ this.state.word158;
        // word77 = word47 | word55 is reused twice: XORed into word85, and ORed with word80 before
        // being XORed with word174 into word113.
        this.state.word77 = this.state.word47 | this.state.word55;
        this.state.word85 = this.state.word77 ^ this.state.word85;
        this.state.word113 = this.state.word80 | this.state.word77;
        this.state.word113 = this.state.word174 ^ this.state.word113;
        // word97 still equals word20 & ~word42 here. It is masked by ~word154 and combined into
        // word133, which is then folded into word33.
        this.state.word97 = this.state.word97 & ~this.state.word154;
        this.state.word133 = this.state.word97 ^ this.state.word133;
        this.state.word133 = this.state.word58 | this.state.word133;
        this.state.word97 = this.state.word50 | this.state.word97;
        this.state.word97 = this.state.word129 ^ this.state.word97;
        this.state.word133 = this.state.word97 ^ this.state.word133;
        this.state.word33 = this.state.word133 ^ this.state.word33;
        // word133 is overwritten with word42 & word50 only after its earlier value was folded into
        // word33. It is then XORed into word75 before being narrowed by word34.
        this.state.word133 = this.state.word42 & this.state.word50;
        this.state.word75 = this.state.word133 ^ this.state.word75;
        this.state.word133 = this.state.word34 & this.state.word133;
        // word97 = word50 & ~word42, so the later word75 = word50 & ~word97 equals word50 &
        // word42. Example: word50 = 1100 and word42 = 1010 give word97 = 0100 and word75 = 1000.
        this.state.word97 = this.state.word50 & ~this.state.word42;
        this.state.word129 = this.state.word97 | this.state.word18;
        this.state.word129 = this.state.word75 ^ this.state.word129;
        this.state.word129 = this.state.word26 & ~this.state.word129;
        this.state.word75 = this.state.word50 & ~this.state.word97;
        this.state.word96 = this.state.word75 & ~this.state.word18;
        this.state.word182 = this.state.word34 & ~this.state.word75;
        this.state.word182 = this.state.word42 ^ this.state.word182;
        this.state.word75 = this.state.word18 | this.state.word75;
        this.state.word75 = this.state.word42 ^ this.state.word75;
        this.state.word75 = this.state.word26 & ~this.state.word75;
        // word19 and word182 both take word34 & word97 with word97 unchanged in between. word19's
        // earlier value has already been consumed by word118.
        this.state.word19 = this.state.word34 & this.state.word97;
        this.state.word122 = this.state.word97 ^ this.state.word122;
        this.state.word122 = this.state.word122 | this.state.word18;
        this.state.word122 = this.state.word182 ^ this.state.word122;
        this.state.word182 = this.state.word34 & this.state.word97;
        this.state.word133 = this.state.word97 ^ this.state.word133;
        // word179 is reused as word42 & ~word50 after its earlier content went into word56 near
        // the start. word183 is then rebuilt from it and from word97.
        this.state.word179 = this.state.word42 & ~this.state.word50;
        this.state.word183 = this.state.word34 & this.state.word179;
        this.state.word183 = this.state.word97 ^ this.state.word183;
        // word183 | word18 is formed twice: first XORed with word88, which still has its entry
        // value here, and then with word133.
        this.state.word97 = this.state.word183 | this.state.word18;
        this.state.word97 = this.state.word88 ^ this.state.word97;
        this.state.word183 = this.state.word183 | this.state.word18;
        this.state.word183 = this.state.word133 ^ this.state.word183;
        this.state.word129 = this.state.word183 ^ this.state.word129;
        // Masking with ~word81 zeroes the bits where word81 is 1. The word95 chain below uses the
        // opposite form, word81 | word95, which sets those bits.
        this.state.word129 = this.state.word129 & ~this.state.word81;
        this.state.word182 = this.state.word179 ^ this.state.word182;
        this.state.word95 = this.state.word179 ^ this.state.word95;
        this.state.word183 = this.state.word18 | this.state.word95;
        this.state.word183 = this.state.word105 ^ this.state.word183;
        this.state.word75 = this.state.word183 ^ this.state.word75;
        this.state.word96 = this.state.word95 ^ this.state.word96;
        this.state.word96 = this.state.word26 & ~this.state.word96;
        this.state.word96 = this.state.word122 ^ this.state.word96;
        // word95 becomes word96 ^ (word81 | (word92 ^ (word26 & word95))). word92 is read here
        // with its entry value, since it is first written in the block after word49 is formed.
        this.state.word95 = this.state.word26 & this.state.word95;
        this.state.word95 = this.state.word92 ^ this.state.word95;
        this.state.word95 = this.state.word81 | this.state.word95;
        this.state.word95 = this.state.word96 ^ this.state.word95;
        this.state.word59 = this.state.word95 ^ this.state.word59;
        // word179 = word50 | (word42 & ~word50), which equals word50 | word42. It then goes
        // through an AND-NOT with word18.
        this.state.word179 = this.state.word50 | this.state.word179;
        this.state.word95 = this.state.word179 & ~this.state.word18;
        this.state.word95 = this.state.word182 ^ this.state.word95;
        this.state.word95 = this.state.word26 & ~this.state.word95;
        this.state.word95 = this.state.word97 ^ this.state.word95;
        this.state.word95 = this.state.word81 & ~this.state.word95;
        this.state.word95 = this.state.word75 ^ this.state.word95;
        // word49 is updated by XOR. The following block combines the new word49 with word74,
        // word57 and word80 in many two-input gates.
        this.state.word49 = this.state.word95 ^ this.state.word49;
        this.state.word95 = this.state.word74 & this.state.word49;
        this.state.word97 = this.state.word49 ^ this.state.word57;
        this.state.word95 = this.state.word97 ^ this.state.word95;
        // word97 is now word49 ^ word57, so word182 = word49 ^ (word74 & ~word97) flips word49's
        // bit only where word74 is 1 and word49 equals word57.
        this.state.word182 = this.state.word74 & ~this.state.word97;
        this.state.word182 = this.state.word49 ^ this.state.word182;
        // word74 & ~word49 is computed into word96, word92, word111, word175 and word102 because
        // each copy is then combined with a different value.
        this.state.word96 = this.state.word74 & ~this.state.word49;
        this.state.word92 = this.state.word74 & ~this.state.word49;
        // word122 = word49 & ~word80, so word183 = word49 & ~word122 reduces to word49 & word80,
        // the same value that word133 takes next.
        this.state.word122 = this.state.word49 & ~this.state.word80;
        this.state.word183 = this.state.word49 & ~this.state.word122;
        this.state.word133 = this.state.word80 & this.state.word49;
        // word88 = word49 & ~word57. word169 and word131 get the same value word74 & word88, and
        // word126 = word88 | word57 reduces to word49 | word57.
        this.state.word88 = this.state.word49 & ~this.state.word57;
        this.state.word169 = this.state.word74 & this.state.word88;
        this.state.word131 = this.state.word74 & this.state.word88;
        this.state.word126 = this.state.word88 | this.state.word57;
        this.state.word112 = this.state.word74 & this.state.word126;
        this.state.word112 = this.state.word88 ^ this.state.word112;
        this.state.word126 = this.state.word74 & this.state.word126;
        // word111 = word57 & word49. Its AND with word74 goes to word78 before word111 itself is
        // replaced by word97 ^ (word74 & ~word49).
        this.state.word111 = this.state.word57 & this.state.word49;
        this.state.word169 = this.state.word111 ^ this.state.word169;
        this.state.word78 = this.state.word74 & this.state.word111;
        this.state.word92 = this.state.word111 ^ this.state.word92;
        this.state.word111 = this.state.word74 & ~this.state.word49;
        this.state.word111 = this.state.word97 ^ this.state.word111;
        this.state.word91 = this.state.word80 & ~this.state.word49;
        this.state.word46 = this.state.word49 | this.state.word91;
        // word165 = word57 & ~word49. word101 and word136 both start from word74 & word165, and
        // word109 = word57 & ~word165 reduces to word57 & word49.
        this.state.word165 = this.state.word57 & ~this.state.word49;
        this.state.word101 = this.state.word74 & this.state.word165;
        this.state.word101 = this.state.word97 ^ this.state.word101;
        this.state.word136 = this.state.word74 & this.state.word165;
        this.state.word109 = this.state.word57 & ~this.state.word165;
        this.state.word87 = this.state.word109 ^ this.state.word87;
        this.state.word167 = this.state.word74 & ~this.state.word109;
        this.state.word167 = this.state.word57 ^ this.state.word167;
        this.state.word78 = this.state.word109 ^ this.state.word78;
        // word165 is overwritten by word57 ^ (word74 & word165) only after word101, word136 and
        // word109 have read its earlier form.
        this.state.word165 = this.state.word74 & this.state.word165;
        this.state.word165 = this.state.word57 ^ this.state.word165;
        this.state.word128 = this.state.word80 ^ this.state.word49;
        this.state.word175 = this.state.word74 & ~this.state.word49;
        // word175 = word49 ^ (word74 & ~word49) reduces to word49 | word74, because a ^ (b & ~a)
        // is a | b.
        this.state.word175 = this.state.word49 ^ this.state.word175;
        this.state.word102 = this.state.word49 | this.state.word57;
        this.state.word96 = this.state.word102 ^ this.state.word96;
        this.state.word184 = this.state.word74 & ~this.state.word102;
        this.state.word184 = this.state.word97 ^ this.state.word184;
        this.state.word136 = this.state.word102 ^ this.state.word136;
        this.state.word131 = this.state.word102 ^ this.state.word131;
        this.state.word102 = this.state.word74 & ~this.state.word49;
        this.state.word102 = this.state.word57 ^ this.state.word102;
        // word97 becomes word105 ^ (word18 & word34 & word179), with word179 still equal to word50
        // | word42. The result passes through word157 and word129 into word103.
        this.state.word97 = this.state.word34 & this.state.word179;
        this.state.word97 = this.state.word18 & this.state.word97;
        this.state.word97 = this.state.word105 ^ this.state.word97;
        this.state.word157 = this.state.word97 ^ this.state.word157;
        this.state.word129 = this.state.word157 ^ this.state.word129;
        this.state.word103 = this.state.word129 ^ this.state.word103;
        // word179 is narrowed by word34 and then rebuilt with word164, word18 and word19. word173
        // later combines it with its own AND-NOT value from above.
        this.state.word179 = this.state.word34 & this.state.word179;
        this.state.word179 = this.state.word164 ^ this.state.word179;
        this.state.word179 = this.state.word179 | this.state.word18;
        this.state.word179 = this.state.word19 ^ this.state.word179;
        this.state.word173 = this.state.word179 ^ this.state.word173;
        this.state.word173 = this.state.word81 | this.state.word173;
        this.state.word173 = this.state.word75 ^ this.state.word173;
        // The XOR with word45 uses word45's entry value; word45 is rewritten only further down, in
        // the word53 step.
        this.state.word173 = this.state.word173 ^ this.state.word45;
        // A further chain starts from word104 & ~word53, reading word104, word155, word61 and
        // word94 as they entered the method. Its result is folded into word38.
        this.state.word104 = this.state.word104 & ~this.state.word53;
        this.state.word104 = this.state.word155 ^ this.state.word104;
        this.state.word104 = this.state.word61 & ~this.state.word104;
        this.state.word104 = this.state.word94 ^ this.state.word104;
        this.state.word38 = this.state.word104 ^ this.state.word38;
        // word104 = word38 & word22, so word94 = word22 & ~word104 equals word22 & ~word38. word54
        // & ~word104 is formed several times, and word104 itself is replaced by it last, after
        // every read of the AND.
        this.state.word104 = this.state.word38 & this.state.word22;
        this.state.word94 = this.state.word22 & ~this.state.word104;
        this.state.word61 = this.state.word54 & this.state.word104;
        this.state.word61 = this.state.word104 ^ this.state.word61;
        this.state.word155 = this.state.word54 & ~this.state.word104;
        this.state.word155 = this.state.word104 ^ this.state.word155;
        this.state.word155 = this.state.word30 & this.state.word155;
        this.state.word75 = this.state.word54 & ~this.state.word104;
        this.state.word75 = this.state.word94 ^ this.state.word75;
        this.state.word75 = this.state.word30 & ~this.state.word75;
        this.state.word94 = this.state.word54 & ~this.state.word104;
        this.state.word179 = this.state.word54 & this.state.word104;
        this.state.word104 = this.state.word54 & ~this.state.word104;
        // word19 = word38 ^ word22 masks the following gates. word61 is set to word54 & word19
        // twice because its first copy is overwritten by the XOR with word22.
        this.state.word19 = this.state.word38 ^ this.state.word22;
        this.state.word164 = this.state.word30 & ~this.state.word19;
        this.state.word164 = this.state.word61 ^ this.state.word164;
        this.state.word164 = this.state.word141 | this.state.word164;
        this.state.word179 = this.state.word19 ^ this.state.word179;
        this.state.word155 = this.state.word179 ^ this.state.word155;
        this.state.word179 = this.state.word30 & ~this.state.word19;
        this.state.word61 = this.state.word54 & this.state.word19;
        this.state.word61 = this.state.word22 ^ this.state.word61;
        this.state.word75 = this.state.word61 ^ this.state.word75;
        this.state.word61 = this.state.word54 & this.state.word19;
        this.state.word61 = this.state.word38 ^ this.state.word61;
        this.state.word129 = this.state.word30 & ~this.state.word61;
        this.state.word129 = this.state.word38 ^ this.state.word129;
        this.state.word129 = this.state.word129 & ~this.state.word141;
        this.state.word157 = this.state.word30 & ~this.state.word61;
        this.state.word157 = this.state.word94 ^ this.state.word157;
        this.state.word157 = this.state.word141 | this.state.word157;
        this.state.word157 = this.state.word155 ^ this.state.word157;
        // word155 is reused as word38 | word22 after its previous value went into word157. It
        // feeds word94 here and word104 later.
        this.state.word155 = this.state.word38 | this.state.word22;
        this.state.word94 = this.state.word54 & this.state.word155;
        this.state.word94 = this.state.word22 ^ this.state.word94;
        this.state.word94 = this.state.word30 | this.state.word94;
        this.state.word94 = this.state.word61 ^ this.state.word94;
        // word94 reads the new word164 before word164 is ORed with word143, so word94 = word143 &
        // word164 uses the unORed value.
        this.state.word164 = this.state.word94 ^ this.state.word164;
        this.state.word94 = this.state.word143 & this.state.word164;
        this.state.word164 = this.state.word164 | this.state.word143;
        this.state.word61 = this.state.word54 & ~this.state.word155;
        this.state.word61 = this.state.word19 ^ this.state.word61;
        this.state.word179 = this.state.word61 ^ this.state.word179;
        this.state.word179 = this.state.word179 & ~this.state.word141;
        this.state.word179 = this.state.word75 ^ this.state.word179;
        this.state.word75 = this.state.word179 & ~this.state.word143;
        this.state.word75 = this.state.word157 ^ this.state.word75;
        // word82 takes the result by XOR and is then combined with the values from the word74,
        // word49 and word57 block in the statements that follow.
        this.state.word82 = this.state.word75 ^ this.state.word82;
        this.state.word75 = this.state.word82 & ~this.state.word111;
        this.state.word75 = this.state.word182 ^ this.state.word75;
        // In these chains the word108 gate comes right after the word82 gate. At that step bits
        // where word108 is 1 become 1 in word75, word102, word126 and word165, and 0 in word61,
        // word136, word92 and word167, before the next XOR.
        this.state.word75 = this.state.word108 | this.state.word75;
        this.state.word109 = this.state.word82 & ~this.state.word109;
        this.state.word109 = this.state.word126 ^ this.state.word109;
        this.state.word112 = this.state.word112 | this.state.word82;
        this.state.word112 = this.state.word167 ^ this.state.word112;
        this.state.word126 = this.state.word82 & this.state.word131;
        this.state.word126 = this.state.word87 ^ this.state.word126;
        this.state.word102 = this.state.word82 & this.state.word102;
        this.state.word102 = this.state.word184 ^ this.state.word102;
        this.state.word102 = this.state.word108 | this.state.word102;
        this.state.word182 = this.state.word57 & ~this.state.word82;
        this.state.word182 = this.state.word169 ^ this.state.word182;
        this.state.word61 = this.state.word82 & ~this.state.word131;
        this.state.word61 = this.state.word111 ^ this.state.word61;
        this.state.word61 = this.state.word61 & ~this.state.word108;
        this.state.word61 = this.state.word126 ^ this.state.word61;
        this.state.word126 = this.state.word82 & this.state.word169;
        this.state.word126 = this.state.word169 ^ this.state.word126;
        this.state.word126 = this.state.word108 | this.state.word126;
        this.state.word126 = this.state.word109 ^ this.state.word126;
        this.state.word136 = this.state.word82 & ~this.state.word136;
        this.state.word136 = this.state.word49 ^ this.state.word136;
        this.state.word136 = this.state.word136 & ~this.state.word108;
        this.state.word136 = this.state.word112 ^ this.state.word136;
        this.state.word92 = this.state.word82 & this.state.word92;
        this.state.word92 = this.state.word167 ^ this.state.word92;
        this.state.word92 = this.state.word92 & ~this.state.word108;
        this.state.word167 = this.state.word96 | this.state.word82;
        this.state.word167 = this.state.word131 ^ this.state.word167;
        this.state.word167 = this.state.word167 & ~this.state.word108;
        this.state.word167 = this.state.word182 ^ this.state.word167;
        this.state.word96 = this.state.word82 & ~this.state.word96;
        this.state.word96 = this.state.word175 ^ this.state.word96;
        this.state.word92 = this.state.word96 ^ this.state.word92;
        this.state.word95 = this.state.word82 & ~this.state.word95;
        this.state.word95 = this.state.word88 ^ this.state.word95;
        this.state.word75 = this.state.word95 ^ this.state.word75;
        this.state.word175 = this.state.word82 & this.state.word175;
        this.state.word175 = this.state.word184 ^ this.state.word175;
        this.state.word102 = this.state.word175 ^ this.state.word102;
        this.state.word165 = this.state.word165 & ~this.state.word82;
        this.state.word165 = this.state.word87 ^ this.state.word165;
        this.state.word165 = this.state.word108 | this.state.word165;
        this.state.word78 = this.state.word82 & ~this.state.word78;
        this.state.word78 = this.state.word101 ^ this.state.word78;
        this.state.word165 = this.state.word78 ^ this.state.word165;
        // word179 is ANDed with word143 after being cleared by ~word143 earlier in the chain. Here
        // it is XORed with word157 and folded into word72.
        this.state.word179 = this.state.word143 & ~this.state.word179;
        this.state.word179 = this.state.word157 ^ this.state.word179;
        this.state.word72 = this.state.word179 ^ this.state.word72;
        // word104 now holds word54 & ~(word38 & word22) and is XORed with word155 = word38 |
        // word22. word110 is read with its own entry value before being overwritten further down.
        this.state.word104 = this.state.word155 ^ this.state.word104;
        this.state.word110 = this.state.word104 ^ this.state.word110;
        this.state.word129 = this.state.word110 ^ this.state.word129;
        this.state.word164 = this.state.word129 ^ this.state.word164;
        this.state.word68 = this.state.word164 ^ this.state.word68;
        this.state.word94 = this.state.word129 ^ this.state.word94;
        // word94 is XORed with word53 as it entered the method; word53 is rewritten further down,
        // after this read.
        this.state.word94 = this.state.word94 ^ this.state.word53;
        // word129 = word94 ^ (word37 & word94) reduces to word94 & ~word37. word164 and word110
        // hold the other two splits of word94 by word37.
        this.state.word129 = this.state.word37 & this.state.word94;
        this.state.word129 = this.state.word94 ^ this.state.word129;
        this.state.word164 = this.state.word37 & this.state.word94;
        this.state.word110 = this.state.word37 & ~this.state.word94;
        // word45 = word53 ^ (word45 | word53) reduces to word45 & ~word53. Example: word45 = 1100
        // and word53 = 1010 give 1110 ^ 1010 = 0100.
        this.state.word45 = this.state.word45 | this.state.word53;
        this.state.word45 = this.state.word53 ^ this.state.word45;
        this.state.word149 = this.state.word45 ^ this.state.word149;
        this.state.word149 = this.state.word149 & ~this.state.word21;
        this.state.word149 = this.state.word178 ^ this.state.word149;
        // This AND-NOT reads word29 with its entry value, like the earlier XOR into word148.
        // word29 changes only in the word62 group.
        this.state.word149 = this.state.word149 & ~this.state.word29;
        this.state.word149 = this.state.word152 ^ this.state.word149;
        this.state.word60 = this.state.word149 ^ this.state.word60;
        // word35 reads its own entry value before it is masked by ~word60 and combined with
        // word143.
        this.state.word35 = this.state.word35 & ~this.state.word60;
        this.state.word35 = this.state.word143 & ~this.state.word35;
        this.state.word149 = this.state.word60 & this.state.word142;
        this.state.word149 = this.state.word98 ^ this.state.word149;
        this.state.word35 = this.state.word149 ^ this.state.word35;
        this.state.word156 = this.state.word60 & this.state.word156;
        this.state.word156 = this.state.word130 ^ this.state.word156;
        this.state.word156 = this.state.word143 & this.state.word156;
        this.state.word149 = this.state.word60 & ~this.state.word43;
        this.state.word149 = this.state.word83 ^ this.state.word149;
        this.state.word149 = this.state.word143 & ~this.state.word149;
        this.state.word83 = this.state.word60 & ~this.state.word69;
        this.state.word83 = this.state.word147 ^ this.state.word83;
        this.state.word114 = this.state.word60 & ~this.state.word114;
        this.state.word114 = this.state.word161 ^ this.state.word114;
        this.state.word160 = this.state.word60 & ~this.state.word160;
        this.state.word160 = this.state.word166 ^ this.state.word160;
        this.state.word160 = this.state.word143 & ~this.state.word160;
        this.state.word142 = this.state.word142 | this.state.word60;
        this.state.word142 = this.state.word69 ^ this.state.word142;
        this.state.word149 = this.state.word142 ^ this.state.word149;
        this.state.word149 = this.state.word149 & ~this.state.word52;
        this.state.word149 = this.state.word35 ^ this.state.word149;
        this.state.word76 = this.state.word149 ^ this.state.word76;
        // This block splits word76 and word94 by word37 into many partial products. word166 =
        // word94 & ~word76 and word35 = word76 & ~word94 are the base cases.
        this.state.word149 = this.state.word37 & this.state.word76;
        this.state.word35 = this.state.word76 & ~this.state.word94;
        this.state.word142 = this.state.word35 ^ this.state.word37;
        this.state.word35 = this.state.word37 & this.state.word35;
        this.state.word166 = this.state.word94 & ~this.state.word76;
        this.state.word110 = this.state.word166 ^ this.state.word110;
        this.state.word161 = this.state.word37 & this.state.word166;
        this.state.word161 = this.state.word166 ^ this.state.word161;
        this.state.word164 = this.state.word76 ^ this.state.word164;
        // word152 = (word76 | word94) & ~word94 reduces to word76 & ~word94, the same value as
        // word35 before it was ANDed with word37.
        this.state.word98 = this.state.word76 | this.state.word94;
        this.state.word152 = this.state.word98 & ~this.state.word94;
        this.state.word178 = this.state.word37 & ~this.state.word152;
        // word53 = word98 ^ (word37 & ~word98) reduces to word98 | word37, that is word76 | word94
        // | word37.
        this.state.word53 = this.state.word37 & ~this.state.word98;
        this.state.word53 = this.state.word98 ^ this.state.word53;
        // word104 = word76 & word94, so word157 = word94 & ~word104 equals word94 & ~word76, the
        // same value word166 holds. word179 becomes word104 & ~word37.
        this.state.word104 = this.state.word76 & this.state.word94;
        this.state.word155 = this.state.word37 & ~this.state.word104;
        this.state.word179 = this.state.word37 & this.state.word104;
        this.state.word179 = this.state.word104 ^ this.state.word179;
        this.state.word157 = this.state.word94 & ~this.state.word104;
        this.state.word155 = this.state.word157 ^ this.state.word155;
        // word37 & ~word157 is formed three times because word78, word101 and word157 each
        // overwrite their copy. word157 is replaced last, after the first two reads.
        this.state.word78 = this.state.word37 & ~this.state.word157;
        this.state.word78 = this.state.word166 ^ this.state.word78;
        this.state.word101 = this.state.word37 & ~this.state.word157;
        this.state.word101 = this.state.word98 ^ this.state.word101;
        this.state.word157 = this.state.word37 & ~this.state.word157;
        this.state.word157 = this.state.word173 & ~this.state.word157;
        this.state.word87 = this.state.word37 & this.state.word104;
        this.state.word87 = this.state.word98 ^ this.state.word87;
        this.state.word175 = this.state.word76 ^ this.state.word94;
        this.state.word184 = this.state.word37 & this.state.word76;
        this.state.word184 = this.state.word166 ^ this.state.word184;
        // word43 and word89 read their own entry values, then combine with word60 and word143.
        // word43 goes into word160 before word89 enters its chain.
        this.state.word43 = this.state.word43 | this.state.word60;
        this.state.word43 = this.state.word162 ^ this.state.word43;
        this.state.word160 = this.state.word43 ^ this.state.word160;
        this.state.word89 = this.state.word89 & ~this.state.word60;
        this.state.word89 = this.state.word143 & ~this.state.word89;
        this.state.word89 = this.state.word114 ^ this.state.word89;
        this.state.word106 = this.state.word60 | this.state.word106;
        this.state.word106 = this.state.word147 ^ this.state.word106;
        this.state.word156 = this.state.word106 ^ this.state.word156;
        this.state.word156 = this.state.word156 & ~this.state.word52;
        this.state.word156 = this.state.word160 ^ this.state.word156;
        // word25 takes the accumulated value by XOR. In the gates that follow, word25 splits many
        // values from the word47, word55 and word80 block.
        this.state.word25 = this.state.word156 ^ this.state.word25;
        // word156 is rebuilt from word80 & ~word25 and word133, then masked by ~word33.
        this.state.word156 = this.state.word80 & ~this.state.word25;
        this.state.word156 = this.state.word133 ^ this.state.word156;
        this.state.word156 = this.state.word156 & ~this.state.word33;
        this.state.word160 = this.state.word46 & ~this.state.word25;
        this.state.word160 = this.state.word33 | this.state.word160;
        this.state.word77 = this.state.word77 | this.state.word25;
        this.state.word77 = this.state.word93 ^ this.state.word77;
        this.state.word77 = this.state.word72 & this.state.word77;
        this.state.word119 = this.state.word119 & ~this.state.word25;
        this.state.word119 = this.state.word100 ^ this.state.word119;
        this.state.word100 = this.state.word25 & ~this.state.word46;
        this.state.word100 = this.state.word46 ^ this.state.word100;
        this.state.word100 = this.state.word33 | this.state.word100;
        this.state.word146 = this.state.word146 & ~this.state.word25;
        this.state.word146 = this.state.word55 ^ this.state.word146;
        this.state.word146 = this.state.word146 & this.state.word72;
        this.state.word135 = this.state.word135 | this.state.word25;
        this.state.word135 = this.state.word55 ^ this.state.word135;
        this.state.word135 = this.state.word72 & ~this.state.word135;
        this.state.word135 = this.state.word119 ^ this.state.word135;
        // The AND with word63 clears bits where word63 is 0. word119, word170 and word137 also
        // pass through word63 in AND or AND-NOT form before their results are folded into word20,
        // word40 and word22.
        this.state.word135 = this.state.word63 & this.state.word135;
        this.state.word119 = this.state.word137 & ~this.state.word25;
        this.state.word119 = this.state.word119 & this.state.word72;
        this.state.word163 = this.state.word25 | this.state.word163;
        this.state.word163 = this.state.word158 ^ this.state.word163;
        this.state.word158 = this.state.word25 & ~this.state.word49;
        this.state.word158 = this.state.word33 | this.state.word158;
        // word121 combines word25 with its earlier value word55 ^ (word174 & ~word80), then XORs
        // word55 and is cleared wherever word72 is 1.
        this.state.word121 = this.state.word25 & this.state.word121;
        this.state.word121 = this.state.word55 ^ this.state.word121;
        this.state.word121 = this.state.word72 & ~this.state.word121;
        this.state.word93 = this.state.word137 & ~this.state.word25;
        this.state.word93 = this.state.word85 ^ this.state.word93;
        this.state.word93 = this.state.word72 & ~this.state.word93;
        this.state.word93 = this.state.word163 ^ this.state.word93;
        // word170 still holds the copy word47 & ~word80. It is ANDed with word25 and word72 here
        // and later gets word145 and word121 by XOR.
        this.state.word170 = this.state.word25 & this.state.word170;
        this.state.word170 = this.state.word170 & this.state.word72;
        this.state.word163 = this.state.word122 & ~this.state.word25;
        this.state.word163 = this.state.word163 & ~this.state.word33;
        this.state.word113 = this.state.word113 & ~this.state.word25;
        this.state.word119 = this.state.word113 ^ this.state.word119;
        this.state.word119 = this.state.word63 & ~this.state.word119;
        this.state.word119 = this.state.word93 ^ this.state.word119;
        // word20 takes this result by XOR. The later gate that ANDs word61 with word20 reads this
        // updated value.
        this.state.word20 = this.state.word119 ^ this.state.word20;
        this.state.word90 = this.state.word90 | this.state.word25;
        this.state.word90 = this.state.word174 ^ this.state.word90;
        this.state.word77 = this.state.word90 ^ this.state.word77;
        this.state.word135 = this.state.word77 ^ this.state.word135;
        // word34 is updated by XOR after all of its reads as a mask above.
        this.state.word34 = this.state.word135 ^ this.state.word34;
        this.state.word145 = this.state.word25 & ~this.state.word145;
        this.state.word145 = this.state.word55 ^ this.state.word145;
        this.state.word170 = this.state.word145 ^ this.state.word170;
        this.state.word170 = this.state.word63 & this.state.word170;
        this.state.word137 = this.state.word25 | this.state.word137;
        this.state.word137 = this.state.word132 ^ this.state.word137;
        this.state.word137 = this.state.word72 & ~this.state.word137;
        this.state.word137 = this.state.word151 ^ this.state.word137;
        this.state.word137 = this.state.word63 & ~this.state.word137;
        this.state.word138 = this.state.word25 & this.state.word138;
        this.state.word138 = this.state.word123 ^ this.state.word138;
        this.state.word121 = this.state.word138 ^ this.state.word121;
        this.state.word170 = this.state.word121 ^ this.state.word170;
        // word40 receives the word170 chain by XOR, and word22 the word137 chain. The updated
        // word22 is read again in the word38 split further down.
        this.state.word40 = this.state.word170 ^ this.state.word40;
        this.state.word123 = this.state.word123 ^ this.state.word25;
        this.state.word146 = this.state.word123 ^ this.state.word146;
        this.state.word137 = this.state.word146 ^ this.state.word137;
        this.state.word22 = this.state.word137 ^ this.state.word22;
        // word36, word159 and word177 read their own entry values, are combined with word60 and
        // word143, and are merged into word65.
        this.state.word36 = this.state.word60 & this.state.word36;
        this.state.word36 = this.state.word69 ^ this.state.word36;
        this.state.word36 = this.state.word143 & this.state.word36;
        this.state.word36 = this.state.word83 ^ this.state.word36;
        this.state.word159 = this.state.word60 & ~this.state.word159;
        this.state.word159 = this.state.word150 ^ this.state.word159;
        this.state.word159 = this.state.word143 & this.state.word159;
        this.state.word177 = this.state.word60 & ~this.state.word177;
        this.state.word177 = this.state.word162 ^ this.state.word177;
        this.state.word159 = this.state.word177 ^ this.state.word159;
        this.state.word159 = this.state.word159 | this.state.word52;
        this.state.word159 = this.state.word36 ^ this.state.word159;
        this.state.word65 = this.state.word159 ^ this.state.word65;
        // word65 now splits the earlier word108-masked chains. word75 also takes word79 by XOR,
        // and word102, word92 and word167 are folded into word26, word143 and word28.
        this.state.word75 = this.state.word65 & this.state.word75;
        this.state.word75 = this.state.word61 ^ this.state.word75;
        this.state.word75 = this.state.word75 ^ this.state.word79;
        this.state.word102 = this.state.word65 & ~this.state.word102;
        this.state.word102 = this.state.word126 ^ this.state.word102;
        this.state.word26 = this.state.word102 ^ this.state.word26;
        this.state.word92 = this.state.word65 & this.state.word92;
        this.state.word92 = this.state.word136 ^ this.state.word92;
        this.state.word143 = this.state.word92 ^ this.state.word143;
        this.state.word167 = this.state.word65 & ~this.state.word167;
        this.state.word167 = this.state.word165 ^ this.state.word167;
        this.state.word28 = this.state.word167 ^ this.state.word28;
        this.state.word139 = this.state.word60 & this.state.word139;
        this.state.word139 = this.state.word130 ^ this.state.word139;
        this.state.word139 = this.state.word52 | this.state.word139;
        this.state.word139 = this.state.word89 ^ this.state.word139;
        // word39 is updated by XOR. word89 = word39 ^ (word103 & word39) reduces to word39 &
        // ~word103 before the OR with word47.
        this.state.word39 = this.state.word139 ^ this.state.word39;
        this.state.word139 = this.state.word103 & ~this.state.word39;
        this.state.word89 = this.state.word103 & this.state.word39;
        this.state.word89 = this.state.word39 ^ this.state.word89;
        this.state.word89 = this.state.word47 | this.state.word89;
        // word31 takes word45, now word45 & ~word53, by XOR. word45 then becomes word31 ^ (word31
        // & ~word21), which reduces to word31 & word21.
        this.state.word31 = this.state.word45 ^ this.state.word31;
        this.state.word45 = this.state.word31 & ~this.state.word21;
        this.state.word45 = this.state.word31 ^ this.state.word45;
        this.state.word45 = this.state.word29 | this.state.word45;
        this.state.word45 = this.state.word127 ^ this.state.word45;
        // word62 takes this result by XOR. The following gates split word62 and word141 with
        // word24, word79 and word71.
        this.state.word62 = this.state.word45 ^ this.state.word62;
        this.state.word45 = this.state.word62 & ~this.state.word24;
        this.state.word127 = this.state.word141 | this.state.word62;
        this.state.word29 = this.state.word141 ^ this.state.word62;
        // word31 = word29 ^ (word24 | word29) reduces to word24 & ~word29, where word29 is now
        // word141 ^ word62.
        this.state.word31 = this.state.word24 | this.state.word29;
        this.state.word31 = this.state.word29 ^ this.state.word31;
        this.state.word31 = this.state.word31 & ~this.state.word79;
        this.state.word31 = this.state.word71 & ~this.state.word31;
        this.state.word130 = this.state.word24 | this.state.word29;
        this.state.word167 = this.state.word62 & ~this.state.word141;
        this.state.word165 = this.state.word167 & ~this.state.word24;
        this.state.word165 = this.state.word127 ^ this.state.word165;
        this.state.word165 = this.state.word79 & ~this.state.word165;
        this.state.word165 = this.state.word45 ^ this.state.word165;
        this.state.word165 = this.state.word71 & ~this.state.word165;
        // word45 = word167 ^ (word167 & ~word24) reduces to word167 & word24, then is ANDed with
        // word79. word167 here is word62 & ~word141.
        this.state.word45 = this.state.word167 & ~this.state.word24;
        this.state.word45 = this.state.word167 ^ this.state.word45;
        this.state.word45 = this.state.word45 & this.state.word79;
        // word92 = word141 & ~word62 keeps this value through the group. word24 | word92 is formed
        // repeatedly because each copy is then combined differently.
        this.state.word92 = this.state.word141 & ~this.state.word62;
        this.state.word136 = this.state.word92 ^ this.state.word24;
        this.state.word102 = this.state.word24 | this.state.word92;
        this.state.word102 = this.state.word141 ^ this.state.word102;
        this.state.word176 = this.state.word102 ^ this.state.word176;
        this.state.word176 = this.state.word71 & ~this.state.word176;
        this.state.word102 = this.state.word24 | this.state.word92;
        this.state.word102 = this.state.word167 ^ this.state.word102;
        this.state.word167 = this.state.word62 | this.state.word92;
        this.state.word126 = this.state.word167 & ~this.state.word24;
        this.state.word126 = this.state.word62 ^ this.state.word126;
        this.state.word126 = this.state.word79 & ~this.state.word126;
        this.state.word126 = this.state.word136 ^ this.state.word126;
        this.state.word165 = this.state.word126 ^ this.state.word165;
        this.state.word130 = this.state.word167 ^ this.state.word130;
        this.state.word167 = this.state.word79 | this.state.word130;
        this.state.word167 = this.state.word136 ^ this.state.word167;
        this.state.word31 = this.state.word167 ^ this.state.word31;
        // word167 = word92 ^ (word92 & ~word24) reduces to word92 & word24 before it is XORed into
        // word117.
        this.state.word167 = this.state.word92 & ~this.state.word24;
        this.state.word167 = this.state.word92 ^ this.state.word167;
        this.state.word117 = this.state.word167 ^ this.state.word117;
        this.state.word117 = this.state.word71 & this.state.word117;
        this.state.word117 = this.state.word45 ^ this.state.word117;
        this.state.word117 = this.state.word54 | this.state.word117;
        this.state.word45 = this.state.word24 | this.state.word92;
        this.state.word45 = this.state.word79 | this.state.word45;
        this.state.word45 = this.state.word24 ^ this.state.word45;
        this.state.word45 = this.state.word71 & this.state.word45;
        this.state.word167 = this.state.word24 | this.state.word92;
        this.state.word167 = this.state.word127 ^ this.state.word167;
        this.state.word180 = this.state.word167 ^ this.state.word180;
        this.state.word176 = this.state.word180 ^ this.state.word176;
        this.state.word176 = this.state.word176 & ~this.state.word54;
        this.state.word176 = this.state.word31 ^ this.state.word176;
        // word23 takes the result by XOR. word176 then holds word23 ^ word39, which word103 splits
        // into its AND and AND-NOT parts.
        this.state.word23 = this.state.word176 ^ this.state.word23;
        this.state.word176 = this.state.word23 ^ this.state.word39;
        // word103 & ~word176 is written to both word31 and word127. word31 is ORed with word47 at
        // once, while word127 waits until the word61 split.
        this.state.word31 = this.state.word103 & ~this.state.word176;
        this.state.word31 = this.state.word47 | this.state.word31;
        this.state.word180 = this.state.word103 & this.state.word176;
        this.state.word127 = this.state.word103 & ~this.state.word176;
        this.state.word136 = this.state.word103 & ~this.state.word23;
        this.state.word126 = this.state.word23 ^ this.state.word140;
        this.state.word126 = this.state.word173 | this.state.word126;
        this.state.word61 = this.state.word70 ^ this.state.word23;
        this.state.word159 = this.state.word61 & ~this.state.word173;
        this.state.word36 = this.state.word61 ^ this.state.word140;
        this.state.word177 = this.state.word23 & ~this.state.word39;
        this.state.word177 = this.state.word103 & this.state.word177;
        this.state.word162 = this.state.word70 & this.state.word23;
        this.state.word150 = this.state.word140 & this.state.word162;
        this.state.word150 = this.state.word162 ^ this.state.word150;
        this.state.word150 = this.state.word173 | this.state.word150;
        // word162 = word70 & word23, so word83 = word23 & ~word162 reduces to word23 & ~word70.
        this.state.word83 = this.state.word23 & ~this.state.word162;
        this.state.word137 = this.state.word140 & ~this.state.word83;
        this.state.word137 = this.state.word61 ^ this.state.word137;
        // word146 = word83 ^ word140 is read by word123 before word146 takes word173 by XOR.
        this.state.word146 = this.state.word83 ^ this.state.word140;
        this.state.word123 = this.state.word173 & ~this.state.word146;
        this.state.word146 = this.state.word146 ^ this.state.word173;
        this.state.word170 = this.state.word162 ^ this.state.word140;
        this.state.word121 = this.state.word140 & this.state.word162;
        this.state.word121 = this.state.word121 & ~this.state.word173;
        this.state.word138 = this.state.word140 & ~this.state.word162;
        this.state.word151 = this.state.word140 & ~this.state.word23;
        this.state.word151 = this.state.word61 ^ this.state.word151;
        this.state.word151 = this.state.word151 & this.state.word173;
        // word61 = word23 & word39 is split by word103 and word47 in the following gates, and
        // word61 itself is cleared where word47 is 1 last.
        this.state.word61 = this.state.word23 & this.state.word39;
        this.state.word132 = this.state.word103 & ~this.state.word61;
        this.state.word132 = this.state.word61 ^ this.state.word132;
        this.state.word136 = this.state.word61 ^ this.state.word136;
        this.state.word136 = this.state.word136 & ~this.state.word47;
        this.state.word127 = this.state.word61 ^ this.state.word127;
        this.state.word127 = this.state.word47 | this.state.word127;
        this.state.word180 = this.state.word61 ^ this.state.word180;
        this.state.word145 = this.state.word47 & ~this.state.word180;
        this.state.word145 = this.state.word132 ^ this.state.word145;
        this.state.word145 = this.state.word145 & ~this.state.word55;
        this.state.word180 = this.state.word47 & this.state.word180;
        this.state.word61 = this.state.word61 & ~this.state.word47;
        this.state.word135 = this.state.word103 & this.state.word23;
        this.state.word135 = this.state.word176 ^ this.state.word135;
        this.state.word136 = this.state.word135 ^ this.state.word136;
        this.state.word145 = this.state.word136 ^ this.state.word145;
        // word136 = word23 & ~word70, the same value word83 holds. It feeds word135, word36,
        // word159 and word138 before being overwritten.
        this.state.word136 = this.state.word23 & ~this.state.word70;
        this.state.word135 = this.state.word136 & this.state.word173;
        this.state.word135 = this.state.word36 ^ this.state.word135;
        this.state.word36 = this.state.word140 & this.state.word136;
        this.state.word159 = this.state.word136 ^ this.state.word159;
        this.state.word159 = this.state.word159 & this.state.word94;
        this.state.word138 = this.state.word136 ^ this.state.word138;
        this.state.word138 = this.state.word138 & this.state.word173;
        this.state.word136 = this.state.word140 & this.state.word23;
        this.state.word136 = this.state.word83 ^ this.state.word136;
        this.state.word176 = this.state.word140 & this.state.word23;
        this.state.word176 = this.state.word162 ^ this.state.word176;
        this.state.word151 = this.state.word176 ^ this.state.word151;
        this.state.word151 = this.state.word94 & ~this.state.word151;
        // word176 = word23 | word39, so word177 = word176 & ~word39 equals word23 & ~word39, which
        // is then cleared where word103 is 1.
        this.state.word176 = this.state.word23 | this.state.word39;
        this.state.word177 = this.state.word176 ^ this.state.word177;
        this.state.word31 = this.state.word177 ^ this.state.word31;
        this.state.word177 = this.state.word176 & ~this.state.word39;
        this.state.word177 = this.state.word103 & ~this.state.word177;
        this.state.word77 = this.state.word47 | this.state.word176;
        this.state.word77 = this.state.word132 ^ this.state.word77;
        this.state.word77 = this.state.word77 & ~this.state.word55;
        this.state.word176 = this.state.word103 & this.state.word176;
        this.state.word180 = this.state.word176 ^ this.state.word180;
        this.state.word180 = this.state.word180 | this.state.word55;
        this.state.word61 = this.state.word176 ^ this.state.word61;
        this.state.word61 = this.state.word61 & ~this.state.word55;
        this.state.word61 = this.state.word31 ^ this.state.word61;
        // word31 and word61 split word61 by word140. word61 is overwritten second, so word31 reads
        // the value before the split.
        this.state.word31 = this.state.word61 & ~this.state.word140;
        this.state.word61 = this.state.word140 & ~this.state.word61;
        // word176 = word70 | word23, so word132 = word176 & ~word23 reduces to word70 & ~word23.
        this.state.word176 = this.state.word70 | this.state.word23;
        this.state.word132 = this.state.word176 & ~this.state.word23;
        this.state.word118 = this.state.word132 ^ this.state.word118;
        this.state.word118 = this.state.word173 & ~this.state.word118;
        this.state.word118 = this.state.word136 ^ this.state.word118;
        this.state.word118 = this.state.word94 & ~this.state.word118;
        this.state.word136 = this.state.word140 & ~this.state.word132;
        this.state.word136 = this.state.word162 ^ this.state.word136;
        this.state.word136 = this.state.word173 & ~this.state.word136;
        this.state.word90 = this.state.word173 & ~this.state.word132;
        this.state.word174 = this.state.word94 & ~this.state.word132;
        this.state.word174 = this.state.word146 ^ this.state.word174;
        this.state.word36 = this.state.word176 ^ this.state.word36;
        this.state.word90 = this.state.word36 ^ this.state.word90;
        this.state.word36 = this.state.word140 & this.state.word176;
        this.state.word36 = this.state.word132 ^ this.state.word36;
        this.state.word136 = this.state.word36 ^ this.state.word136;
        this.state.word118 = this.state.word136 ^ this.state.word118;
        this.state.word136 = this.state.word140 & this.state.word176;
        this.state.word136 = this.state.word23 ^ this.state.word136;
        this.state.word138 = this.state.word136 ^ this.state.word138;
        this.state.word159 = this.state.word138 ^ this.state.word159;
        this.state.word159 = this.state.word51 & ~this.state.word159;
        this.state.word159 = this.state.word174 ^ this.state.word159;
        // word38 takes the result by XOR. word159 = word38 & ~(word22 & word38) reduces to word38
        // & ~word22, and word138 = (word22 | word38) & ~word38 reduces to word22 & ~word38.
        this.state.word38 = this.state.word159 ^ this.state.word38;
        this.state.word159 = this.state.word22 & this.state.word38;
        this.state.word159 = this.state.word38 & ~this.state.word159;
        this.state.word174 = this.state.word22 | this.state.word38;
        this.state.word138 = this.state.word174 & ~this.state.word38;
        this.state.word36 = this.state.word22 ^ this.state.word38;
        this.state.word132 = this.state.word38 & ~this.state.word22;
        this.state.word146 = this.state.word22 & ~this.state.word38;
        this.state.word126 = this.state.word136 ^ this.state.word126;
        this.state.word151 = this.state.word126 ^ this.state.word151;
        this.state.word151 = this.state.word51 & ~this.state.word151;
        this.state.word151 = this.state.word118 ^ this.state.word151;
        // The XOR with word24 uses word24 as it entered the method, since no statement here writes
        // word24.
        this.state.word151 = this.state.word151 ^ this.state.word24;
        this.state.word118 = this.state.word151 & ~this.state.word75;
        this.state.word126 = this.state.word151 & this.state.word75;
        this.state.word176 = this.state.word140 & this.state.word176;
        this.state.word176 = this.state.word70 ^ this.state.word176;
        this.state.word121 = this.state.word176 ^ this.state.word121;
        this.state.word121 = this.state.word94 & ~this.state.word121;
        this.state.word121 = this.state.word135 ^ this.state.word121;
        this.state.word135 = this.state.word70 & ~this.state.word23;
        this.state.word135 = this.state.word140 & this.state.word135;
        this.state.word135 = this.state.word23 ^ this.state.word135;
        this.state.word135 = this.state.word173 & this.state.word135;
        this.state.word135 = this.state.word137 ^ this.state.word135;
        this.state.word135 = this.state.word94 & this.state.word135;
        this.state.word135 = this.state.word90 ^ this.state.word135;
        // word90 = word39 & ~word23 is XORed into word139 and then into word127, which in turn
        // goes into word77.
        this.state.word90 = this.state.word39 & ~this.state.word23;
        this.state.word139 = this.state.word90 ^ this.state.word139;
        this.state.word127 = this.state.word139 ^ this.state.word127;
        this.state.word77 = this.state.word127 ^ this.state.word77;
        this.state.word127 = this.state.word77 | this.state.word140;
        this.state.word127 = this.state.word145 ^ this.state.word127;
        this.state.word127 = this.state.word127 ^ this.state.word71;
        this.state.word139 = this.state.word75 & ~this.state.word127;
        this.state.word77 = this.state.word140 & this.state.word77;
        this.state.word77 = this.state.word145 ^ this.state.word77;
        // word81 takes the result by XOR. The masks with word81 above all read its entry value,
        // and the statements after this one do not read it.
        this.state.word81 = this.state.word77 ^ this.state.word81;
        this.state.word177 = this.state.word90 ^ this.state.word177;
        this.state.word89 = this.state.word177 ^ this.state.word89;
        this.state.word180 = this.state.word89 ^ this.state.word180;
        this.state.word61 = this.state.word180 ^ this.state.word61;
        // word52 takes the result by XOR. The earlier masks with word52 used its entry value,
        // while the word28 split that follows reads the new one.
        this.state.word52 = this.state.word61 ^ this.state.word52;
        // word61, word177 and word90 all take word28 & ~word52, and word89 takes word28 & word52.
        // Only word61 is then ANDed with the updated word20.
        this.state.word61 = this.state.word28 & ~this.state.word52;
        this.state.word61 = this.state.word61 & this.state.word20;
        this.state.word89 = this.state.word28 & this.state.word52;
        this.state.word177 = this.state.word28 & ~this.state.word52;
        this.state.word90 = this.state.word28 & ~this.state.word52;
        // word168 and word154 take their results by XOR. word31 = word168 | word154 reads both
        // updated values.
        this.state.word31 = this.state.word180 ^ this.state.word31;
        this.state.word168 = this.state.word31 ^ this.state.word168;
        this.state.word31 = this.state.word140 & ~this.state.word23;
        this.state.word31 = this.state.word162 ^ this.state.word31;
        this.state.word31 = this.state.word173 & ~this.state.word31;
        this.state.word31 = this.state.word170 ^ this.state.word31;
        this.state.word31 = this.state.word94 & ~this.state.word31;
        this.state.word31 = this.state.word150 ^ this.state.word31;
        this.state.word31 = this.state.word51 & this.state.word31;
        this.state.word31 = this.state.word121 ^ this.state.word31;
        this.state.word154 = this.state.word31 ^ this.state.word154;
        this.state.word31 = this.state.word168 | this.state.word154;
        // word121 = (word140 & ~word23) ^ word83 is XORed into word123, which passes through
        // word94, word176 and word51 before being folded into word64.
        this.state.word121 = this.state.word140 & ~this.state.word23;
        this.state.word121 = this.state.word83 ^ this.state.word121;
        this.state.word123 = this.state.word121 ^ this.state.word123;
        this.state.word123 = this.state.word94 & ~this.state.word123;
        this.state.word123 = this.state.word176 ^ this.state.word123;
        this.state.word123 = this.state.word51 & ~this.state.word123;
        this.state.word123 = this.state.word135 ^ this.state.word123;
        this.state.word64 = this.state.word123 ^ this.state.word64;
        // word167 still holds word127 ^ (word24 | word92) from the word62 group, and here it is
        // masked by word71. word92 is overwritten with word29 ^ (word24 | word92) only after those
        // reads.
        this.state.word167 = this.state.word71 & this.state.word167;
        this.state.word92 = this.state.word24 | this.state.word92;
        this.state.word92 = this.state.word29 ^ this.state.word92;
        this.state.word29 = this.state.word79 & this.state.word92;
        this.state.word29 = this.state.word130 ^ this.state.word29;
        this.state.word167 = this.state.word29 ^ this.state.word167;
        this.state.word167 = this.state.word167 | this.state.word54;
        this.state.word167 = this.state.word165 ^ this.state.word167;
        // word134 takes the result by XOR. word167 = word134 & ~word115, so word29 = word134 &
        // ~word167 reduces to word134 & word115.
        this.state.word134 = this.state.word167 ^ this.state.word134;
        this.state.word167 = this.state.word134 & ~this.state.word115;
        this.state.word165 = this.state.word108 | this.state.word167;
        this.state.word29 = this.state.word134 & ~this.state.word167;
        // word130 and word123 both take word108 | word29. word123 then takes word167 by XOR and
        // serves as the mask input to word135 and word86.
        this.state.word130 = this.state.word108 | this.state.word29;
        this.state.word123 = this.state.word108 | this.state.word29;
        this.state.word123 = this.state.word167 ^ this.state.word123;
        this.state.word135 = this.state.word153 & ~this.state.word123;
        this.state.word120 = this.state.word167 ^ this.state.word120;
        this.state.word167 = this.state.word120 & this.state.word153;
        this.state.word176 = this.state.word134 & ~this.state.word108;
        this.state.word176 = this.state.word115 ^ this.state.word176;
        this.state.word121 = this.state.word115 ^ this.state.word134;
        this.state.word99 = this.state.word121 ^ this.state.word99;
        this.state.word83 = this.state.word99 & ~this.state.word153;
        this.state.word83 = this.state.word144 ^ this.state.word83;
        this.state.word83 = this.state.word83 & ~this.state.word27;
        this.state.word121 = this.state.word108 | this.state.word121;
        this.state.word135 = this.state.word121 ^ this.state.word135;
        // word144 = word134 | word115 and word150 = word115 & ~word134 feed the final chains.
        this.state.word144 = this.state.word134 | this.state.word115;
        this.state.word150 = this.state.word115 & ~this.state.word134;
        this.state.word170 = this.state.word150 & this.state.word153;
        this.state.word170 = this.state.word115 ^ this.state.word170;
        this.state.word170 = this.state.word170 & ~this.state.word27;
        this.state.word162 = this.state.word150 & ~this.state.word108;
        this.state.word162 = this.state.word153 & ~this.state.word162;
        this.state.word162 = this.state.word99 ^ this.state.word162;
        // word66 takes word162 by XOR onto its value from the word108 group, which was already
        // ORed with word27.
        this.state.word66 = this.state.word162 ^ this.state.word66;
        this.state.word125 = this.state.word150 ^ this.state.word125;
        this.state.word125 = this.state.word153 & ~this.state.word125;
        this.state.word125 = this.state.word86 ^ this.state.word125;
        this.state.word125 = this.state.word125 & ~this.state.word27;
        this.state.word130 = this.state.word150 ^ this.state.word130;
        // word108 | word150 is formed twice because the first copy is overwritten by the XOR with
        // word144 and the AND with word153.
        this.state.word86 = this.state.word108 | this.state.word150;
        this.state.word86 = this.state.word144 ^ this.state.word86;
        this.state.word86 = this.state.word86 & this.state.word153;
        this.state.word86 = this.state.word123 ^ this.state.word86;
        this.state.word83 = this.state.word86 ^ this.state.word83;
        // After this AND-NOT word83 is 0 wherever word82 is 1. The last statement leaves word181 0
        // wherever word82 is 0, so in every bit position at most one of word83 and word181 is 1.
        this.state.word83 = this.state.word83 & ~this.state.word82;
        this.state.word86 = this.state.word108 | this.state.word150;
        this.state.word86 = this.state.word153 & ~this.state.word86;
        this.state.word86 = this.state.word130 ^ this.state.word86;
        // word150 = word134 | (word115 & ~word134) reduces to word134 | word115, the same value
        // word144 holds. It is XORed into word181 and masked by ~word153.
        this.state.word150 = this.state.word134 | this.state.word150;
        this.state.word181 = this.state.word150 ^ this.state.word181;
        this.state.word181 = this.state.word181 & ~this.state.word153;
        this.state.word181 = this.state.word120 ^ this.state.word181;
        this.state.word181 = this.state.word181 & ~this.state.word27;
        this.state.word181 = this.state.word86 ^ this.state.word181;
        // Since word181 is ANDed with word82 last, its final bits come from the word86 chain only
        // where word82 is 1.
        this.state.word181 = this.state.word82 & this.state.word181;
    }

}
