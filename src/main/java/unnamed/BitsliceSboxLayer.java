/*
 * Applies a fixed sequence of bitwise gates (AND, OR, XOR, AND-NOT) to the numbered word fields of
 * a shared CipherState, one gate per statement, with no branches. Because every operation is
 * bitwise, each bit position (lane) of the words is computed independently of the others, and many
 * separate evaluations of the same gate network run side by side. The constructor keeps the state
 * object, and each transform call rewrites it in place. Some fields serve as scratch and are
 * overwritten before they are read. Others take a result by XOR, so their earlier contents carry
 * through. Later statements read words written earlier in the same call, so statement order fixes
 * the result, and nothing is reset between calls.
 */
package unnamed;

/**
 * Holds no data besides the state reference, so two instances built over one CipherState act on
 * the same words, and interleaving their transform calls interleaves their updates.
 */
final class BitsliceSboxLayer implements BlockTransform
{
    /**
     * Assigned only in the constructor. transform dereferences it in every statement, so a null
     * passed to the constructor shows up as a NullPointerException at the first transform call,
     * not at construction.
     */
    private CipherState state;

    BitsliceSboxLayer(CipherState state)
    {
        // Keeps the caller's CipherState reference. Every transform call then changes the same
        // object that other holders of that reference see.
        this.state = state;
    }


    // Fixed network of AND/OR/XOR/AND-NOT gates over the bitsliced state words; the byte arrays are not touched.
    @Override
    public final void transform(byte[] input, byte[] output)
    {
        // s29 & ~s45 sits in s119 only until the next statement folds it into s150, and s119 is
        // reassigned right after, so these three statements must keep their order. Lane example:
        // s29=1, s45=0 yields 1 and flips that bit of s150. Any other pair leaves s150 unchanged.
        state.s119  =  state.s29 &  ~state.s45;
        state.s150  = state.s119  ^   state.s150;
        state.s119  = state.s54  |   state.s45;
        state.s119  =  state.s104 ^  state.s119 ;
        // s89 = s45 XOR s29 feeds s142 (adding s54) and s78 (masked by ~s54). It then stays
        // untouched until the s37 | s89 gate further down extends it. Lane example: s45=1, s29=0,
        // s54=1 gives s89=1, s142=0, s78=0.
        state.s89  =  state.s45 ^  state.s29 ;
        state.s142  =  state.s89 ^  state.s54 ;
        state.s78  =  state.s89 & ~state.s54 ;
        state.s140  =  state.s45 &  state.s29 ;
        // These two steps reduce to s140 & s54. A lane with s140=1, s54=0 makes the masked term 1,
        // and the XOR clears it, while s140=1, s54=1 leaves 1. Since s140 = s45 & s29, s141 ends
        // as the AND of s45, s29 and s54.
        state.s141  =  state.s140 & ~state.s54 ;
        state.s141  =  state.s140 ^  state.s141 ;
        state.s160  =  state.s54 |  state.s140 ;
        state.s160  =  state.s104 ^  state.s160 ;
        state.s113  =  state.s54 |  state.s140 ;
        // Because s140 = s45 & s29, s29 & ~s140 equals s29 & ~s45, the same pattern the first gate
        // of the method produced. s105 keeps it for the s54 | s105 step and for the later s105 ^
        // s99 gate.
        state.s105  =  state.s29 & ~state.s140 ;
        state.s68  =  state.s54 |  state.s105 ;
        state.s68  =  state.s104 ^  state.s68 ;
        // s140 & ~s54 is built twice, once for s165 and once for s130, each XORed with a different
        // input (s45 or s29). In lanes where s54 is set the shared term is 0, so there s165 and
        // s130 simply copy s45 and s29.
        state.s165  =  state.s140 & ~state.s54 ;
        state.s165  =  state.s45 ^  state.s165 ;
        state.s130  =  state.s140 & ~state.s54 ;
        state.s130  =  state.s29 ^  state.s130 ;
        // s83 and s73 enter here with the values they held before this call, since their first use
        // in the method is on a right-hand side. s34 is also read before its own XOR update
        // further down, so these gates see the incoming s34, not the one this call produces.
        state.s83  =  state.s83 & ~state.s34 ;
        state.s83  =  state.s100 ^  state.s83 ;
        state.s73  =  state.s34 |  state.s73 ;
        state.s73  =  state.s101 ^  state.s73 ;
        state.s73  =  state.s51 & ~state.s73 ;
        state.s73  =  state.s83 ^  state.s73 ;
        // XOR into s7 instead of assignment. Lanes where the gate result is 0 keep s7's incoming
        // bit, and lanes where it is 1 flip it. The updated s7 is read by many later gates, for
        // example the s7 & ~s94 step, so this update must precede them. s7 takes a second XOR near
        // the end of the method.
        state.s7  =  state.s73 ^  state.s7 ;
        // Each of the next statements XORs the previous result into another field, so the changes
        // chain. s25 ends as its old value XOR the old s86, s74 and s134 XOR s2 XOR (s26 & s34).
        // Lane example: old s25=1, s86=s74=s134=0, s2=1, s26=0 makes s73, s134, s74 and s86 all 1,
        // and s25 becomes 0.
        state.s73  =  state.s26 &  state.s34 ;
        state.s73  =  state.s2 ^  state.s73 ;
        state.s134  =  state.s73 ^  state.s134 ;
        state.s74  =  state.s134 ^  state.s74 ;
        state.s86  =  state.s74 ^  state.s86 ;
        state.s25  =  state.s86 ^  state.s25 ;
        // s25 is not written again in this method. s86, s74 and s134 are recycled here because
        // their chained values were consumed above. The masks built now (s17 & ~s25, s25 | s17 and
        // the s33/s9 term) stay parked in those three fields until the s1 gates far below read
        // them, so no statement in between may write them.
        state.s86  =  state.s17 & ~state.s25 ;
        state.s74  =  state.s25 |  state.s17 ;
        // s17 XOR (s25 | s17) equals s25 & ~s17: a lane with s17=1 gives 1^1=0, and one with s17=0
        // passes s25 through. The next gate keeps s33 only in lanes where that term is 0, and the
        // last clears lanes where s9 is set.
        state.s134  =  state.s25 |  state.s17 ;
        state.s134  =  state.s17 ^  state.s134 ;
        state.s134  =  state.s33 & ~state.s134 ;
        state.s134  =  state.s134 & ~state.s9 ;
        // OR into s107: lanes with s25 set become 1 whatever s107 held, and the others keep the
        // incoming bit. The s156 XOR further down builds on this value.
        state.s107  =  state.s25 |  state.s107 ;
        // Same shape as the s83 gate above: the incoming s118 is masked by ~s34 and XORed with
        // s156, then chained into s133 and from there into s58. This new s58 is what every gate
        // reads until s58's second XOR update near the end.
        state.s118  =  state.s118 & ~state.s34 ;
        state.s118  =  state.s156 ^  state.s118 ;
        state.s133  =  state.s118 ^  state.s133 ;
        state.s58  =  state.s133 ^  state.s58 ;
        // s133 is reused for s58 & s41 after its chained value was consumed. It stays there for
        // the s148 chain and for the s41 & ~s133, s33 & s133 and s133 ^ (s33 & s67) gates below.
        state.s133  =  state.s58 &  state.s41 ;
        state.s148  =  state.s133 ^  state.s148 ;
        state.s148  =  state.s148 |  state.s3 ;
        state.s148  =  state.s58 ^  state.s148 ;
        // These two steps give s133 & ~s33, because the XOR removes the lanes where s33 is also
        // set. After the XOR into s103 and the OR with s25, s103 also takes s73 by XOR before it
        // closes the s82 chain.
        state.s118  =  state.s33 &  state.s133 ;
        state.s118  =  state.s133 ^  state.s118 ;
        state.s103  =  state.s118 ^  state.s103 ;
        state.s103  =  state.s25 |  state.s103 ;
        // With s133 = s58 & s41, s41 & ~s133 reduces to s41 & ~s58. s156 and s73 both receive s33
        // & ~s118. s73 is narrowed at once by s3, while s156 keeps the value until the s67 ^ s156
        // step.
        state.s118  =  state.s41 & ~state.s133 ;
        state.s156  =  state.s33 & ~state.s118 ;
        state.s73  =  state.s33 & ~state.s118 ;
        state.s73  =  state.s3 & ~state.s73 ;
        state.s83  =  state.s118 ^  state.s33 ;
        // s101 = s33 & s41 & ~s58, and s100 = s3 & ~s101. Both are held for later: s101 for the
        // second s125 chain and s100 for the s139 ^ s100 update.
        state.s101  =  state.s41 & ~state.s58 ;
        state.s101  =  state.s33 &  state.s101 ;
        state.s100  =  state.s3 & ~state.s101 ;
        // After s120 takes s58 by XOR, the three s75 steps equal ~s120 & (s3 | s25). Lane example:
        // s120=1 gives 1 ^ 1 = 0, and s120=0 gives s3 | s25. s120 is then overwritten with s33 &
        // s58, the value the s57 and s82 gates read.
        state.s120  =  state.s58 ^  state.s120 ;
        state.s75  =  state.s120 |  state.s3 ;
        state.s75  =  state.s25 |  state.s75 ;
        state.s75  =  state.s120 ^  state.s75 ;
        state.s75  =  state.s50 |  state.s75 ;
        state.s120  =  state.s33 &  state.s58 ;
        state.s57  =  state.s120 & ~state.s3 ;
        // s58 & ~s41 is XORed into s155. The updated s155 feeds the s3 & s155 gate here and the
        // last step of the third s156 chain further down.
        state.s125  =  state.s58 & ~state.s41 ;
        state.s155  =  state.s125 ^  state.s155 ;
        state.s125  =  state.s3 &  state.s155 ;
        state.s125  =  state.s25 |  state.s125 ;
        // s139 = s58 | s41 is XORed into s67, which the s73 chain consumes at once. s67 is then
        // overwritten with s58 XOR s41, and that is the value every later s67 read uses.
        state.s139  =  state.s58 |  state.s41 ;
        state.s67  =  state.s139 ^  state.s67 ;
        state.s73  =  state.s67 ^  state.s73 ;
        state.s103  =  state.s73 ^  state.s103 ;
        state.s100  =  state.s139 ^  state.s100 ;
        state.s100  =  state.s100 & ~state.s25 ;
        state.s73  =  state.s3 & ~state.s58 ;
        state.s67  =  state.s58 ^  state.s41 ;
        // The gates from here to the s106 update build s103 ^ (s50 | (s57 ^ ((s120 ^ (s3 & ~(s118
        // ^ (s33 & s67)))) & ~s25))). s106 is read further down only by the gates near the end
        // that mask by s106.
        state.s82  =  state.s33 &  state.s67 ;
        state.s82  =  state.s118 ^  state.s82 ;
        state.s82  =  state.s3 & ~state.s82 ;
        state.s82  =  state.s120 ^  state.s82 ;
        state.s82  =  state.s82 & ~state.s25 ;
        state.s82  =  state.s57 ^  state.s82 ;
        state.s82  =  state.s50 |  state.s82 ;
        state.s82  =  state.s103 ^  state.s82 ;
        state.s106  =  state.s82 ^  state.s106 ;
        // s144 takes s67 and s3 by XOR on top of its incoming value, then waits for the last step
        // of the second s125 chain.
        state.s144  =  state.s67 ^  state.s144 ;
        state.s144  =  state.s144 ^  state.s3 ;
        // s156 is used for three fresh chains in a row. ((s67 ^ s156) & ~s3) ^ s83 goes into s107.
        // s83 ^ (s3 & s67) goes into s100. s155 ^ ((s133 ^ (s33 & s67)) | s3) feeds s125. Each
        // chain must start only after the previous one's consumer has read s156.
        state.s156  =  state.s67 ^  state.s156 ;
        state.s156  =  state.s156 & ~state.s3 ;
        state.s156  =  state.s83 ^  state.s156 ;
        state.s107  =  state.s156 ^  state.s107 ;
        state.s156  =  state.s3 &  state.s67 ;
        state.s156  =  state.s83 ^  state.s156 ;
        state.s100  =  state.s156 ^  state.s100 ;
        state.s156  =  state.s33 &  state.s67 ;
        state.s156  =  state.s133 ^  state.s156 ;
        state.s156  =  state.s156 |  state.s3 ;
        state.s156  =  state.s155 ^  state.s156 ;
        // s125 held s25 | (s3 & s155). Here it is XORed with s156, masked by ~s50 and XORed with
        // s107, and the result goes into s0. The later gates over s63, s32 and s16 read s0, so
        // they see this updated value.
        state.s125  =  state.s156 ^  state.s125 ;
        state.s125  =  state.s125 & ~state.s50 ;
        state.s125  =  state.s107 ^  state.s125 ;
        state.s0  =  state.s125 ^  state.s0 ;
        // The second s125 chain starts from s33 & ~s67 and ends with the XOR of s144. Because the
        // result goes into s75 and s75 then goes into s14, s14 changes by s75's whole value,
        // including the s50-ORed part built earlier.
        state.s125  =  state.s33 & ~state.s67 ;
        state.s125  =  state.s139 ^  state.s125 ;
        state.s125  =  state.s125 |  state.s3 ;
        state.s125  =  state.s101 ^  state.s125 ;
        state.s125  =  state.s125 & ~state.s25 ;
        state.s125  =  state.s144 ^  state.s125 ;
        state.s75  =  state.s125 ^  state.s75 ;
        state.s14  =  state.s75 ^  state.s14 ;
        // s145 takes s67, and the s73 chain built on it ends in the XOR into s36. s73 is then
        // overwritten with s6 | s36, and that value stays in s73 untouched until the s60 ^ s73
        // step in the s44 gates, far below.
        state.s145  =  state.s67 ^  state.s145 ;
        state.s73  =  state.s145 ^  state.s73 ;
        state.s73  =  state.s25 |  state.s73 ;
        state.s73  =  state.s148 ^  state.s73 ;
        state.s73  =  state.s73 |  state.s50 ;
        state.s73  =  state.s100 ^  state.s73 ;
        state.s36  =  state.s73 ^  state.s36 ;
        state.s73  =  state.s6 |  state.s36 ;
        // The new s48 drives the next gates. Each has the form sX = sY ^ (s48 & ~sX) or s48 & sX,
        // where sX's incoming value is the other operand, so each such sX must be read before it
        // is reassigned. s48 keeps this value until it is rebuilt from s79 and s70 near the end.
        state.s60  =  state.s131 |  state.s60 ;
        state.s60  =  state.s18 ^  state.s60 ;
        state.s48  =  state.s60 ^  state.s48 ;
        // Lane example: s48=1 passes the incoming s71 through before the XOR with s124, while
        // s48=0 leaves s124 alone.
        state.s71  =  state.s71 &  state.s48 ;
        state.s71  =  state.s124 ^  state.s71 ;
        state.s151  =  state.s48 & ~state.s151 ;
        state.s151  =  state.s123 ^  state.s151 ;
        state.s151  =  state.s151 & ~state.s87 ;
        state.s132  =  state.s48 & ~state.s132 ;
        state.s132  =  state.s154 ^  state.s132 ;
        // s94 combines s48 & ~s94, s115, s87 and s71, and the result goes into s37 by XOR. Every
        // gate from here to the s40 gates reads this s37; its second XOR update comes there.
        state.s94  =  state.s48 & ~state.s94 ;
        state.s94  =  state.s115 ^  state.s94 ;
        state.s94  =  state.s87 |  state.s94 ;
        state.s94  =  state.s71 ^  state.s94 ;
        state.s37  =  state.s94 ^  state.s37 ;
        // Reads s104 and s158 as they entered this call. Both are reassigned a few statements
        // later, so this gate has to stay ahead of those writes.
        state.s94  =  state.s37 |  state.s104 ;
        state.s94  =  state.s158 ^  state.s94 ;
        state.s94  =  state.s7 & ~state.s94 ;
        state.s142  =  state.s142 ^  state.s37 ;
        state.s158  =  state.s37 & ~state.s147 ;
        state.s158  =  state.s141 ^  state.s158 ;
        // s158 XOR (s158 & s7) is s158 & ~s7, so s71 = s62 & ~(s158 & ~s7). Lane example: s158=1,
        // s7=0, s62=1 gives 0, and the same with s7=1 gives 1.
        state.s71  =  state.s158 &  state.s7 ;
        state.s71  =  state.s158 ^  state.s71 ;
        state.s71  =  state.s62 & ~state.s71 ;
        state.s113  =  state.s37 |  state.s113 ;
        state.s113  =  state.s78 ^  state.s113 ;
        state.s113  =  state.s7 &  state.s113 ;
        // s160 still holds s104 ^ (s54 | s140) from the opening gates. Only lanes with s37 clear
        // survive, that is XORed with s90, and s7 is kept where the result is 0. The s119 chain is
        // then XORed in.
        state.s160  =  state.s160 & ~state.s37 ;
        state.s160  =  state.s90 ^  state.s160 ;
        state.s160  =  state.s7 & ~state.s160 ;
        state.s119  =  state.s37 & ~state.s119 ;
        state.s119  =  state.s147 ^  state.s119 ;
        state.s160  =  state.s119 ^  state.s160 ;
        // s159 and the s141 chain together give the value XORed into s94 and then into s2. The
        // s136 | s2 gates read s2 immediately afterwards, so this update must come first.
        state.s159  =  state.s159 & ~state.s37 ;
        state.s159  =  state.s54 ^  state.s159 ;
        state.s94  =  state.s159 ^  state.s94 ;
        state.s94  =  state.s62 &  state.s94 ;
        state.s141  =  state.s141 & ~state.s37 ;
        state.s141  =  state.s140 ^  state.s141 ;
        state.s141  =  state.s7 & ~state.s141 ;
        state.s141  =  state.s142 ^  state.s141 ;
        state.s94  =  state.s141 ^  state.s94 ;
        state.s2  =  state.s94 ^  state.s2 ;
        // Three fields receive the same s136 | s2 because each is later combined differently: s159
        // by s150 & ~s159, s94 by s160 ^ s94, and s141 by s24 ^ s141. s119 ends as s2 & ~s136,
        // since XOR with s136 removes those lanes. It keeps that value for the s34 and s106 gates
        // further down.
        state.s94  =  state.s136 |  state.s2 ;
        state.s141  =  state.s136 |  state.s2 ;
        state.s142  =  state.s136 & ~state.s2 ;
        state.s159  =  state.s136 |  state.s2 ;
        state.s119  =  state.s2 |  state.s136 ;
        state.s119  =  state.s136 ^  state.s119 ;
        // s150 still holds the value from the first XOR of this method, so s104 becomes that value
        // XOR (s37 | old s104).
        state.s104  =  state.s37 |  state.s104 ;
        state.s104  =  state.s150 ^  state.s104 ;
        state.s68  =  state.s37 |  state.s68 ;
        state.s68  =  state.s147 ^  state.s68 ;
        state.s113  =  state.s68 ^  state.s113 ;
        // From here to the s53 and s63 updates, the gates work over s21, s37, s5 and s29, with s85
        // and s122 as masks. Scratch fields such as s165, s150, s90, s115 and s158 are overwritten
        // repeatedly, so each value must be consumed before the next write to its field.
        state.s68  =  state.s21 & ~state.s37 ;
        state.s147  =  state.s147 & ~state.s37 ;
        state.s147  =  state.s165 ^  state.s147 ;
        // s165 = s37 | s5 is ANDed with s21 into both s150 and s90, then narrowed to s37 & ~s5.
        // Lane example: s37=1, s5=0, s21=1 gives s150 = 1 ^ 1 = 0. The final s29 & ~s150 step then
        // yields s29.
        state.s165  =  state.s37 |  state.s5 ;
        state.s150  =  state.s21 &  state.s165 ;
        state.s90  =  state.s21 &  state.s165 ;
        state.s165  =  state.s165 & ~state.s5 ;
        state.s150  =  state.s165 ^  state.s150 ;
        state.s150  =  state.s29 & ~state.s150 ;
        state.s165  =  state.s21 & ~state.s37 ;
        state.s158  =  state.s21 &  state.s37 ;
        state.s115  =  state.s5 & ~state.s37 ;
        state.s90  =  state.s115 ^  state.s90 ;
        state.s102  =  state.s90 ^  state.s102 ;
        state.s102  =  state.s85 &  state.s102 ;
        state.s115  =  state.s21 &  state.s115 ;
        state.s115  =  state.s5 ^  state.s115 ;
        // s158 becomes (s37 & s5) XOR (s21 & s37), which goes through s29 & ~… and an XOR with
        // s115. s154 starts from s21 & s90, that is s21 & s37 & s5.
        state.s90  =  state.s37 &  state.s5 ;
        state.s158  =  state.s90 ^  state.s158 ;
        state.s158  =  state.s29 & ~state.s158 ;
        state.s158  =  state.s115 ^  state.s158 ;
        state.s154  =  state.s21 &  state.s90 ;
        state.s154  =  state.s29 & ~state.s154 ;
        state.s154  =  state.s121 ^  state.s154 ;
        // s102 forks into s154 (OR with s122) and itself (AND with s122), and both later take
        // s123. The OR copy must be taken first because the AND overwrites s102.
        state.s102  =  state.s154 ^  state.s102 ;
        state.s154  =  state.s102 |  state.s122 ;
        state.s102  =  state.s122 &  state.s102 ;
        state.s121  =  state.s21 & ~state.s90 ;
        state.s121  =  state.s29 & ~state.s121 ;
        state.s123  =  state.s21 & ~state.s90 ;
        state.s123  =  state.s37 ^  state.s123 ;
        state.s97  =  state.s123 ^  state.s97 ;
        state.s97  =  state.s85 & ~state.s97 ;
        state.s165  =  state.s90 ^  state.s165 ;
        state.s123  =  state.s29 &  state.s165 ;
        state.s123  =  state.s115 ^  state.s123 ;
        state.s123  =  state.s85 & ~state.s123 ;
        state.s165  =  state.s29 &  state.s165 ;
        // s90 is now s5 & ~(s37 & s5), which is s5 & ~s37, and is used for s68. Then s21 & ~s90
        // XOR s37 rebuilds the s90 that enters s150.
        state.s90  =  state.s5 & ~state.s90 ;
        state.s68  =  state.s90 ^  state.s68 ;
        state.s165  =  state.s68 ^  state.s165 ;
        state.s165  =  state.s85 & ~state.s165 ;
        state.s165  =  state.s158 ^  state.s165 ;
        state.s90  =  state.s21 & ~state.s90 ;
        state.s90  =  state.s37 ^  state.s90 ;
        state.s150  =  state.s90 ^  state.s150 ;
        state.s97  =  state.s150 ^  state.s97 ;
        // s97 also forks: s97 | s122 feeds s150, and s122 & s97 feeds s34. s150 then takes s48 by
        // XOR. That value becomes a mask for the gates over s2, s24 and s136 further down.
        state.s150  =  state.s97 |  state.s122 ;
        state.s150  =  state.s165 ^  state.s150 ;
        state.s150  =  state.s150 ^  state.s48 ;
        state.s159  =  state.s150 & ~state.s159 ;
        state.s97  =  state.s122 &  state.s97 ;
        state.s97  =  state.s165 ^  state.s97 ;
        // s34 gets its one XOR update here. Gates above this point saw the incoming s34, and every
        // gate below, starting with s97 = s119 & ~s34, sees the new one.
        state.s34  =  state.s97 ^  state.s34 ;
        state.s97  =  state.s119 & ~state.s34 ;
        state.s121  =  state.s90 ^  state.s121 ;
        state.s123  =  state.s121 ^  state.s123 ;
        state.s102  =  state.s123 ^  state.s102 ;
        // s53 and s63 each take a result that shares the s123 term. s63 is then combined with s0:
        // s63 & ~s0 XOR s0 equals s63 | s0, and s123 is reused for s63 & s0.
        state.s53  =  state.s102 ^  state.s53 ;
        state.s154  =  state.s123 ^  state.s154 ;
        state.s63  =  state.s154 ^  state.s63 ;
        state.s154  =  state.s63 & ~state.s0 ;
        state.s154  =  state.s0 ^  state.s154 ;
        state.s123  =  state.s63 &  state.s0 ;
        // s89 still holds s45 ^ s29 from the opening gates. The chain ORs in s37, XORs s130, keeps
        // s7 where that result is 0, XORs s147 and adds s71, ending in s22.
        state.s89  =  state.s37 |  state.s89 ;
        state.s89  =  state.s130 ^  state.s89 ;
        state.s89  =  state.s7 & ~state.s89 ;
        state.s89  =  state.s147 ^  state.s89 ;
        state.s71  =  state.s89 ^  state.s71 ;
        state.s22  =  state.s71 ^  state.s22 ;
        // The s99 chain uses s78 and s105 from the opening gates and s113 from the s68 step, and
        // the result is XORed into s4. The next gates pair the new s4 with s20.
        state.s99  =  state.s37 |  state.s99 ;
        state.s99  =  state.s78 ^  state.s99 ;
        state.s99  =  state.s7 & ~state.s99 ;
        state.s99  =  state.s105 ^  state.s99 ;
        state.s99  =  state.s62 & ~state.s99 ;
        state.s99  =  state.s113 ^  state.s99 ;
        state.s4  =  state.s99 ^  state.s4 ;
        // Nine masks of s4 and s20 are formed here, and some are equal. s113 and s71 are both s20
        // & ~s4, because s20 & ~(s4 & s20) reduces to that. s102 = (s20 | s4) & ~s20 equals s105 =
        // s4 & ~s20. Lane s4=1, s20=0: s105, s102, s147 and s130 are 1, and s99, s113 and s71 are
        // 0.
        state.s99  =  state.s4 &  state.s20 ;
        state.s113  =  state.s20 & ~state.s99 ;
        state.s105  =  state.s4 & ~state.s20 ;
        state.s78  =  state.s105 & ~state.s36 ;
        state.s71  =  state.s20 & ~state.s4 ;
        state.s89  =  state.s36 &  state.s71 ;
        state.s147  =  state.s4 ^  state.s20 ;
        state.s130  =  state.s20 |  state.s4 ;
        state.s102  =  state.s130 & ~state.s20 ;
        // s140 still holds s45 & s29. It is extended by s37, XORed with s114's incoming value,
        // masked by s7, XORed with the s104 built above, masked by s62 and XORed with s160, and
        // only then added into s16.
        state.s140  =  state.s37 |  state.s140 ;
        state.s140  =  state.s114 ^  state.s140 ;
        state.s140  =  state.s140 &  state.s7 ;
        state.s140  =  state.s104 ^  state.s140 ;
        state.s140  =  state.s140 &  state.s62 ;
        state.s140  =  state.s160 ^  state.s140 ;
        state.s16  =  state.s140 ^  state.s16 ;
        // s108 is started here as s87 | (s13 ^ (s48 & ~s108)) but finished only at the s116 step
        // just before the s19 update. s112 joins s151 and goes into s15, then (s15 ^ s39) & s31
        // XOR the incoming s152 goes into s72.
        state.s108  =  state.s48 & ~state.s108 ;
        state.s108  =  state.s13 ^  state.s108 ;
        state.s108  =  state.s87 |  state.s108 ;
        state.s112  =  state.s48 &  state.s112 ;
        state.s112  =  state.s111 ^  state.s112 ;
        state.s151  =  state.s112 ^  state.s151 ;
        state.s15  =  state.s151 ^  state.s15 ;
        state.s151  =  state.s15 ^  state.s39 ;
        state.s112  =  state.s151 &  state.s31 ;
        state.s112  =  state.s152 ^  state.s112 ;
        state.s72  =  state.s112 ^  state.s72 ;
        // s112 = s15 & ~s62 is the base for a run of masks over s15, s62, s39 and s31. These gates
        // read the s15 just updated above.
        state.s112  =  state.s15 & ~state.s62 ;
        state.s152  =  state.s62 |  state.s112 ;
        state.s152  =  state.s152 & ~state.s39 ;
        // s112 ^ (s112 & ~s39) reduces to s112 & s39, and the AND with s31 follows. So s111 is 1
        // only in lanes where s15, s39 and s31 are 1 and s62 is 0.
        state.s111  =  state.s112 & ~state.s39 ;
        state.s111  =  state.s112 ^  state.s111 ;
        state.s111  =  state.s111 &  state.s31 ;
        state.s13  =  state.s112 ^  state.s39 ;
        state.s13  =  state.s31 &  state.s13 ;
        state.s112  =  state.s39 |  state.s112 ;
        state.s140  =  state.s15 ^  state.s62 ;
        state.s137  =  state.s140 ^  state.s137 ;
        // s15 & ~s39 is placed in s160 for the s69 update, then placed there again before s160 is
        // extended with s140 (s15 ^ s62), s31, s152 and s23.
        state.s160  =  state.s15 & ~state.s39 ;
        state.s69  =  state.s160 ^  state.s69 ;
        state.s69  =  state.s69 & ~state.s23 ;
        state.s160  =  state.s15 & ~state.s39 ;
        state.s160  =  state.s140 ^  state.s160 ;
        state.s160  =  state.s160 &  state.s31 ;
        state.s160  =  state.s152 ^  state.s160 ;
        state.s160  =  state.s23 |  state.s160 ;
        // s152 is first s15 | s62 for the s104 gate. It is then widened with s39 and XORed with
        // s15, which leaves (s39 | s62) & ~s15. The s143 chain reads it below.
        state.s152  =  state.s15 |  state.s62 ;
        state.s104  =  state.s31 & ~state.s152 ;
        state.s104  =  state.s151 ^  state.s104 ;
        state.s80  =  state.s104 ^  state.s80 ;
        state.s152  =  state.s39 |  state.s152 ;
        state.s152  =  state.s15 ^  state.s152 ;
        // With s104 = s62 & ~s15, s62 & ~s104 reduces to s62 & s15. The chain ORs s39, XORs s104,
        // masks by s31 and XORs s140 (s15 ^ s62) before updating s161.
        state.s104  =  state.s62 & ~state.s15 ;
        state.s151  =  state.s62 & ~state.s104 ;
        state.s151  =  state.s39 |  state.s151 ;
        state.s151  =  state.s104 ^  state.s151 ;
        state.s151  =  state.s31 &  state.s151 ;
        state.s151  =  state.s140 ^  state.s151 ;
        state.s161  =  state.s151 ^  state.s161 ;
        // s77 XORs s104 (still s62 & ~s15) into its incoming value, masks out s23, XORs s111,
        // keeps s7 where that is 0 and XORs s80 (updated a few gates earlier). The result goes
        // into s32.
        state.s77  =  state.s104 ^  state.s77 ;
        state.s77  =  state.s77 & ~state.s23 ;
        state.s77  =  state.s111 ^  state.s77 ;
        state.s77  =  state.s7 & ~state.s77 ;
        state.s77  =  state.s80 ^  state.s77 ;
        state.s32  =  state.s77 ^  state.s32 ;
        // These masks of s32, s16 and s0 are parked for the s24 gates. s80 = s32 & ~(s32 & ~s16)
        // equals s32 & s16, the same as s151. s90 = (s16 & ~s32) | s32 equals s16 | s32, the same
        // as s114. Lane s32=1, s16=0: s77=1, s80=0, s165=1.
        state.s77  =  state.s32 & ~state.s16 ;
        state.s80  =  state.s32 & ~state.s77 ;
        state.s111  =  state.s0 |  state.s32 ;
        state.s151  =  state.s32 &  state.s16 ;
        state.s140  =  state.s151 &  state.s0 ;
        state.s114  =  state.s16 |  state.s32 ;
        state.s121  =  state.s16 & ~state.s32 ;
        state.s90  =  state.s121 |  state.s32 ;
        state.s165  =  state.s16 ^  state.s32 ;
        state.s158  =  state.s0 |  state.s165 ;
        // s104 widens to s39 | (s62 & ~s15) and is XORed into s13 (s31 & ((s15 & ~s62) ^ s39)).
        // The s143 chain through s7 and s161 then ends in s51.
        state.s104  =  state.s39 |  state.s104 ;
        state.s13  =  state.s104 ^  state.s13 ;
        state.s143  =  state.s13 ^  state.s143 ;
        state.s143  =  state.s7 &  state.s143 ;
        state.s143  =  state.s161 ^  state.s143 ;
        state.s51  =  state.s143 ^  state.s51 ;
        // s143 = s15 & s62 is XORed into s112 (s39 | (s15 & ~s62)), ORed with s31 and XORed with
        // the incoming s129. The chain continues through s95, the s7 mask and s72 into s28.
        state.s143  =  state.s15 &  state.s62 ;
        state.s112  =  state.s143 ^  state.s112 ;
        state.s112  =  state.s31 |  state.s112 ;
        state.s112  =  state.s129 ^  state.s112 ;
        state.s95  =  state.s112 ^  state.s95 ;
        state.s95  =  state.s95 &  state.s7 ;
        state.s95  =  state.s72 ^  state.s95 ;
        state.s28  =  state.s95 ^  state.s28 ;
        // s129 and s13 both take s6 & ~s28. s161 and s129 are then both narrowed to s6 & ~s28 &
        // ~s36, so they hold equal values until the s44 gates change them differently. s13 keeps
        // the unnarrowed copy.
        state.s95  =  state.s28 |  state.s6 ;
        state.s95  =  state.s36 & ~state.s95 ;
        state.s72  =  state.s28 |  state.s36 ;
        state.s112  =  state.s28 |  state.s6 ;
        state.s129  =  state.s6 & ~state.s28 ;
        state.s161  =  state.s129 & ~state.s36 ;
        state.s129  =  state.s129 & ~state.s36 ;
        state.s13  =  state.s6 & ~state.s28 ;
        // s143 narrows to s15 & s62 & ~s39. It feeds s104 (masked by s31) and, after s31 & ~s143,
        // the s160 chain, and all three paths meet in the XOR into s55.
        state.s143  =  state.s143 & ~state.s39 ;
        state.s104  =  state.s143 &  state.s31 ;
        state.s104  =  state.s137 ^  state.s104 ;
        state.s69  =  state.s104 ^  state.s69 ;
        state.s69  =  state.s7 & ~state.s69 ;
        state.s143  =  state.s31 & ~state.s143 ;
        state.s143  =  state.s152 ^  state.s143 ;
        state.s160  =  state.s143 ^  state.s160 ;
        state.s69  =  state.s160 ^  state.s69 ;
        state.s55  =  state.s69 ^  state.s55 ;
        state.s69  =  state.s55 & ~state.s0 ;
        // The last gate pair driven by s48: s116 takes s96 by XOR, and s108, started earlier,
        // absorbs it before the XOR into s19.
        state.s116  =  state.s48 & ~state.s116 ;
        state.s116  =  state.s96 ^  state.s116 ;
        state.s108  =  state.s116 ^  state.s108 ;
        state.s19  =  state.s108 ^  state.s19 ;
        // The gates from here to the s24 update work over the new s19 and the incoming s3, s11,
        // s35, s92, s93, s117, s135 and s126, with s58 and s27 as masks. They end in XORs into
        // s42, s38 and s24.
        state.s108  =  state.s3 & ~state.s19 ;
        state.s108  =  state.s135 ^  state.s108 ;
        state.s108  =  state.s108 & ~state.s11 ;
        state.s163  =  state.s19 |  state.s163 ;
        state.s163  =  state.s92 ^  state.s163 ;
        state.s163  =  state.s163 ^  state.s11 ;
        state.s116  =  state.s93 & ~state.s19 ;
        state.s116  =  state.s117 ^  state.s116 ;
        state.s96  =  state.s19 |  state.s92 ;
        state.s96  =  state.s3 ^  state.s96 ;
        state.s109  =  state.s96 ^  state.s109 ;
        state.s96  =  state.s35 & ~state.s19 ;
        state.s96  =  state.s93 ^  state.s96 ;
        state.s96  =  state.s96 &  state.s11 ;
        state.s160  =  state.s19 |  state.s35 ;
        state.s160  =  state.s92 ^  state.s160 ;
        state.s160  =  state.s11 |  state.s160 ;
        state.s143  =  state.s19 |  state.s35 ;
        state.s152  =  state.s117 ^  state.s19 ;
        state.s152  =  state.s11 & ~state.s152 ;
        state.s152  =  state.s143 ^  state.s152 ;
        state.s152  =  state.s58 |  state.s152 ;
        state.s143  =  state.s3 & ~state.s19 ;
        state.s143  =  state.s11 |  state.s143 ;
        // s135 ^ (s135 & ~s19) reduces to s135 & s19. This still uses s135's incoming value, which
        // is replaced by s93 ^ (s135 & ~s19) a few gates later, so both reads must stay ahead of
        // that write.
        state.s104  =  state.s135 & ~state.s19 ;
        state.s104  =  state.s135 ^  state.s104 ;
        state.s127  =  state.s104 ^  state.s127 ;
        state.s127  =  state.s58 |  state.s127 ;
        state.s108  =  state.s104 ^  state.s108 ;
        state.s108  =  state.s58 |  state.s108 ;
        state.s96  =  state.s104 ^  state.s96 ;
        state.s96  =  state.s96 & ~state.s58 ;
        state.s96  =  state.s19 ^  state.s96 ;
        state.s96  =  state.s27 & ~state.s96 ;
        state.s162  =  state.s104 ^  state.s162 ;
        // s104 serves as short-lived scratch several times in this block (s135 & s19, then s11 |
        // s19, then the s117/s35 chain). Each value is consumed before the next reuse.
        state.s104  =  state.s11 |  state.s19 ;
        state.s152  =  state.s104 ^  state.s152 ;
        state.s152  =  state.s27 & ~state.s152 ;
        state.s104  =  state.s117 & ~state.s19 ;
        state.s104  =  state.s35 ^  state.s104 ;
        state.s104  =  state.s104 &  state.s11 ;
        state.s104  =  state.s35 ^  state.s104 ;
        state.s104  =  state.s58 |  state.s104 ;
        state.s137  =  state.s19 |  state.s92 ;
        state.s135  =  state.s135 & ~state.s19 ;
        state.s135  =  state.s93 ^  state.s135 ;
        state.s76  =  state.s135 ^  state.s76 ;
        state.s76  =  state.s76 & ~state.s58 ;
        state.s76  =  state.s163 ^  state.s76 ;
        state.s163  =  state.s126 & ~state.s19 ;
        state.s163  =  state.s3 ^  state.s163 ;
        state.s163  =  state.s163 &  state.s11 ;
        state.s163  =  state.s137 ^  state.s163 ;
        state.s127  =  state.s163 ^  state.s127 ;
        state.s117  =  state.s117 & ~state.s19 ;
        state.s117  =  state.s92 ^  state.s117 ;
        state.s92  =  state.s11 & ~state.s117 ;
        state.s92  =  state.s116 ^  state.s92 ;
        state.s104  =  state.s92 ^  state.s104 ;
        state.s152  =  state.s104 ^  state.s152 ;
        state.s42  =  state.s152 ^  state.s42 ;
        state.s143  =  state.s117 ^  state.s143 ;
        state.s108  =  state.s143 ^  state.s108 ;
        state.s96  =  state.s108 ^  state.s96 ;
        state.s38  =  state.s96 ^  state.s38 ;
        // s164 = s126 ^ (s19 | s164) is kept for the s88 gate in the s44 gates. Meanwhile the s160
        // chain, masked by ~s58 and by s27, ends in s24.
        state.s164  =  state.s19 |  state.s164 ;
        state.s164  =  state.s126 ^  state.s164 ;
        state.s160  =  state.s164 ^  state.s160 ;
        state.s160  =  state.s160 & ~state.s58 ;
        state.s160  =  state.s162 ^  state.s160 ;
        state.s160  =  state.s27 & ~state.s160 ;
        state.s160  =  state.s127 ^  state.s160 ;
        state.s24  =  state.s160 ^  state.s24 ;
        // With s24 updated, a large set of masks over s2, s24, s136, s150 and s32 is built. Many
        // of them wait for the s40 and s8 gates further down. For example, s126 = s2 ^ s24, and
        // s143 = s126 ^ s136 is the three-way XOR.
        state.s160  =  state.s2 |  state.s24 ;
        state.s94  =  state.s160 ^  state.s94 ;
        state.s159  =  state.s94 ^  state.s159 ;
        state.s159  =  state.s32 & ~state.s159 ;
        state.s160  =  state.s136 |  state.s160 ;
        state.s160  =  state.s150 |  state.s160 ;
        // s90 still holds s16 | s32 from the s32 masks, so this gives s32 ^ (s24 & (s16 | s32)).
        // Lane s24=1, s32=1 gives 0, and s24=0 gives s32.
        state.s90  =  state.s24 &  state.s90 ;
        state.s90  =  state.s32 ^  state.s90 ;
        state.s127  =  state.s136 |  state.s24 ;
        state.s162  =  state.s24 &  state.s121 ;
        state.s126  =  state.s2 ^  state.s24 ;
        state.s96  =  state.s150 |  state.s126 ;
        state.s108  =  state.s126 & ~state.s136 ;
        state.s108  =  state.s2 ^  state.s108 ;
        state.s143  =  state.s126 ^  state.s136 ;
        state.s117  =  state.s126 & ~state.s136 ;
        state.s152  =  state.s24 &  state.s32 ;
        state.s152  =  state.s0 |  state.s152 ;
        state.s152  =  state.s90 ^  state.s152 ;
        state.s90  =  state.s2 & ~state.s24 ;
        state.s104  =  state.s90 & ~state.s136 ;
        state.s104  =  state.s104 & ~state.s150 ;
        state.s160  =  state.s90 ^  state.s160 ;
        state.s160  =  state.s32 & ~state.s160 ;
        state.s92  =  state.s90 |  state.s24 ;
        state.s116  =  state.s92 ^  state.s136 ;
        state.s104  =  state.s116 ^  state.s104 ;
        state.s90  =  state.s90 & ~state.s150 ;
        state.s90  =  state.s94 ^  state.s90 ;
        state.s90  =  state.s32 &  state.s90 ;
        state.s90  =  state.s104 ^  state.s90 ;
        state.s104  =  state.s24 &  state.s2 ;
        state.s94  =  state.s104 & ~state.s150 ;
        state.s94  =  state.s108 ^  state.s94 ;
        state.s94  =  state.s32 & ~state.s94 ;
        state.s116  =  state.s104 & ~state.s136 ;
        state.s116  =  state.s104 ^  state.s116 ;
        state.s96  =  state.s116 ^  state.s96 ;
        state.s96  =  state.s32 & ~state.s96 ;
        state.s116  =  state.s116 & ~state.s150 ;
        state.s116  =  state.s127 ^  state.s116 ;
        state.s94  =  state.s116 ^  state.s94 ;
        state.s104  =  state.s150 |  state.s104 ;
        state.s104  =  state.s143 ^  state.s104 ;
        state.s160  =  state.s104 ^  state.s160 ;
        state.s104  =  state.s165 ^  state.s24 ;
        state.s143  =  state.s24 & ~state.s121 ;
        state.s143  =  state.s151 ^  state.s143 ;
        state.s116  =  state.s24 &  state.s151 ;
        state.s158  =  state.s116 ^  state.s158 ;
        state.s116  =  state.s24 & ~state.s136 ;
        // s141 has held s136 | s2 since the s2 update. XOR with s24 here prepares the s150 & ~s141
        // gate.
        state.s141  =  state.s24 ^  state.s141 ;
        state.s127  =  state.s150 & ~state.s141 ;
        state.s127  =  state.s108 ^  state.s127 ;
        state.s96  =  state.s127 ^  state.s96 ;
        // s165 still holds s16 ^ s32, and s165 ^ (s24 & ~s165) equals s165 | s24. Lane s165=1
        // gives 1 ^ 0 = 1, and s165=0 gives s24.
        state.s127  =  state.s24 & ~state.s165 ;
        state.s127  =  state.s165 ^  state.s127 ;
        state.s114  =  state.s24 & ~state.s114 ;
        state.s114  =  state.s121 ^  state.s114 ;
        // s108 = s24 & ~s2, so s24 & ~s108 reduces to s24 & s2. Lane s24=1, s2=0 gives s108=1,
        // s163=0.
        state.s108  =  state.s24 & ~state.s2 ;
        state.s163  =  state.s24 & ~state.s108 ;
        state.s137  =  state.s136 |  state.s163 ;
        state.s137  =  state.s126 ^  state.s137 ;
        state.s137  =  state.s137 & ~state.s150 ;
        state.s137  =  state.s141 ^  state.s137 ;
        state.s159  =  state.s137 ^  state.s159 ;
        state.s117  =  state.s163 ^  state.s117 ;
        state.s116  =  state.s163 ^  state.s116 ;
        // s108 ^ (s108 & ~s136) reduces to s108 & s136, and s108 ^ (s136 | s108) reduces to s136 &
        // ~s108. The two values go into s163 and s141.
        state.s163  =  state.s108 & ~state.s136 ;
        state.s163  =  state.s108 ^  state.s163 ;
        state.s137  =  state.s32 & ~state.s163 ;
        state.s141  =  state.s136 |  state.s108 ;
        state.s141  =  state.s108 ^  state.s141 ;
        state.s141  =  state.s150 & ~state.s141 ;
        state.s141  =  state.s126 ^  state.s141 ;
        state.s137  =  state.s141 ^  state.s137 ;
        state.s141  =  state.s150 |  state.s108 ;
        state.s141  =  state.s116 ^  state.s141 ;
        state.s141  =  state.s32 &  state.s141 ;
        state.s141  =  state.s163 ^  state.s141 ;
        state.s108  =  state.s136 |  state.s108 ;
        state.s108  =  state.s92 ^  state.s108 ;
        state.s108  =  state.s150 |  state.s108 ;
        state.s108  =  state.s117 ^  state.s108 ;
        state.s108  =  state.s108 ^  state.s32 ;
        // Most of the gates from here to the s88 chain share one shape: s24 masked with a value
        // derived from s32, XORed with another, combined with s0 (mostly by OR), then XORed again.
        // Results such as s92, s117, s114, s80, s162, s165, s143, s121 and s151 wait for the s8
        // gates.
        state.s117  =  state.s24 & ~state.s77 ;
        state.s117  =  state.s80 ^  state.s117 ;
        state.s92  =  state.s0 |  state.s117 ;
        state.s92  =  state.s114 ^  state.s92 ;
        state.s117  =  state.s0 |  state.s117 ;
        state.s117  =  state.s77 ^  state.s117 ;
        state.s114  =  state.s24 & ~state.s32 ;
        state.s114  =  state.s121 ^  state.s114 ;
        state.s114  =  state.s0 |  state.s114 ;
        state.s114  =  state.s143 ^  state.s114 ;
        state.s80  =  state.s24 & ~state.s80 ;
        state.s80  =  state.s165 ^  state.s80 ;
        state.s80  =  state.s0 |  state.s80 ;
        state.s80  =  state.s162 ^  state.s80 ;
        // s32 ^ (s24 & ~s32) equals s32 | s24. s165 then becomes s24 ^ ((s32 | s24) & ~s0), and
        // s162 is widened by s0.
        state.s162  =  state.s24 & ~state.s32 ;
        state.s162  =  state.s32 ^  state.s162 ;
        state.s165  =  state.s162 & ~state.s0 ;
        state.s165  =  state.s24 ^  state.s165 ;
        state.s162  =  state.s0 |  state.s162 ;
        state.s77  =  state.s24 &  state.s77 ;
        state.s77  =  state.s32 ^  state.s77 ;
        state.s162  =  state.s77 ^  state.s162 ;
        state.s143  =  state.s0 |  state.s77 ;
        state.s143  =  state.s104 ^  state.s143 ;
        state.s121  =  state.s24 & ~state.s32 ;
        state.s121  =  state.s0 |  state.s121 ;
        state.s121  =  state.s127 ^  state.s121 ;
        state.s151  =  state.s24 &  state.s151 ;
        state.s151  =  state.s16 ^  state.s151 ;
        state.s151  =  state.s0 &  state.s151 ;
        state.s151  =  state.s104 ^  state.s151 ;
        // s88 folds the parked s164, s109 and s76 from the s19 gates with s58 and s27 masks, and
        // the result goes into s44.
        state.s88  =  state.s164 ^  state.s88 ;
        state.s88  =  state.s58 |  state.s88 ;
        state.s88  =  state.s109 ^  state.s88 ;
        state.s88  =  state.s88 &  state.s27 ;
        state.s88  =  state.s76 ^  state.s88 ;
        state.s44  =  state.s88 ^  state.s44 ;
        // Masks of s44 with s6, s28 and s36 follow. s76 ^ (s76 & ~s28) reduces to s76 & s28, so
        // s109 ends as s6 & ~s44 & s28 & ~s36. s164 and s76 are later both set to the same s76 &
        // ~s36.
        state.s88  =  state.s44 & ~state.s6 ;
        state.s76  =  state.s6 & ~state.s44 ;
        state.s109  =  state.s76 & ~state.s28 ;
        state.s109  =  state.s76 ^  state.s109 ;
        state.s109  =  state.s109 & ~state.s36 ;
        state.s76  =  state.s76 & ~state.s28 ;
        state.s76  =  state.s88 ^  state.s76 ;
        state.s164  =  state.s76 & ~state.s36 ;
        state.s76  =  state.s76 & ~state.s36 ;
        state.s104  =  state.s44 ^  state.s6 ;
        state.s127  =  state.s104 & ~state.s28 ;
        state.s163  =  state.s44 &  state.s6 ;
        state.s116  =  state.s6 & ~state.s163 ;
        state.s72  =  state.s116 ^  state.s72 ;
        state.s126  =  state.s28 |  state.s116 ;
        state.s126  =  state.s88 ^  state.s126 ;
        state.s126  =  state.s126 ^  state.s36 ;
        state.s112  =  state.s116 ^  state.s112 ;
        state.s135  =  state.s112 & ~state.s36 ;
        state.s76  =  state.s112 ^  state.s76 ;
        state.s13  =  state.s163 ^  state.s13 ;
        state.s161  =  state.s13 ^  state.s161 ;
        state.s93  =  state.s163 & ~state.s28 ;
        state.s93  =  state.s93 & ~state.s36 ;
        state.s93  =  state.s116 ^  state.s93 ;
        state.s116  =  state.s28 |  state.s163 ;
        state.s68  =  state.s6 |  state.s44 ;
        state.s115  =  state.s68 & ~state.s28 ;
        // s68 ^ (s28 | s68) reduces to s28 & ~s68. With s68 = s6 | s44 this is s28 & ~s6 & ~s44,
        // and XOR with s36 follows.
        state.s124  =  state.s28 |  state.s68 ;
        state.s124  =  state.s68 ^  state.s124 ;
        state.s124  =  state.s124 ^  state.s36 ;
        state.s60  =  state.s28 |  state.s68 ;
        state.s60  =  state.s88 ^  state.s60 ;
        // s73 has held s6 | s36 since just after the s36 update. Here it takes s60 = s88 ^ (s28 |
        // s6 | s44) by XOR and is parked for the s61 gates.
        state.s73  =  state.s60 ^  state.s73 ;
        state.s60  =  state.s68 & ~state.s28 ;
        state.s60  =  state.s163 ^  state.s60 ;
        state.s60  =  state.s60 & ~state.s36 ;
        state.s88  =  state.s68 & ~state.s6 ;
        state.s164  =  state.s88 ^  state.s164 ;
        state.s127  =  state.s88 ^  state.s127 ;
        state.s129  =  state.s127 ^  state.s129 ;
        state.s127  =  state.s36 & ~state.s127 ;
        state.s127  =  state.s112 ^  state.s127 ;
        state.s112  =  state.s28 |  state.s88 ;
        state.s112  =  state.s163 ^  state.s112 ;
        state.s135  =  state.s112 ^  state.s135 ;
        state.s115  =  state.s88 ^  state.s115 ;
        state.s115  =  state.s36 |  state.s115 ;
        state.s115  =  state.s13 ^  state.s115 ;
        state.s68  =  state.s28 |  state.s68 ;
        state.s68  =  state.s104 ^  state.s68 ;
        state.s60  =  state.s68 ^  state.s60 ;
        // s48 is finally rebuilt as s70 ^ (s79 & s48) from the incoming s79 and s70. The value
        // feeds s87 and then the XOR into s1.
        state.s48  =  state.s79 &  state.s48 ;
        state.s48  =  state.s70 ^  state.s48 ;
        state.s87  =  state.s48 |  state.s87 ;
        state.s87  =  state.s132 ^  state.s87 ;
        state.s1  =  state.s87 ^  state.s1 ;
        // The s1 gates start here, over s1, s17, s25, s33 and s9, with s64 as the outer mask. s17
        // & ~(s17 & s1) reduces to s17 & ~s1. Lane s17=1, s1=1 gives 0, so after the OR with s25
        // and the AND with s33 that lane is s33 & s25.
        state.s87  =  state.s17 &  state.s1 ;
        state.s132  =  state.s17 & ~state.s87 ;
        state.s132  =  state.s25 |  state.s132 ;
        state.s132  =  state.s33 &  state.s132 ;
        // s74 still holds s25 | s17, and s134 still holds s33 & ~(s25 & ~s17) & ~s9, both parked
        // right after the s25 update. They are consumed here, and s134's new value is held for the
        // s40 update.
        state.s74  =  state.s87 ^  state.s74 ;
        state.s74  =  state.s33 & ~state.s74 ;
        state.s134  =  state.s74 ^  state.s134 ;
        state.s134  =  state.s64 |  state.s134 ;
        state.s74  =  state.s87 & ~state.s25 ;
        state.s74  =  state.s87 ^  state.s74 ;
        state.s87  =  state.s33 &  state.s74 ;
        state.s74  =  state.s33 & ~state.s74 ;
        // s48 is reassigned to s1 ^ s17 after its previous value fed s87. s79 = s48 ^ (s25 | s48)
        // reduces to s25 & ~s48, and s68 = s48 ^ (s48 & ~s25) reduces to s48 & s25. Lane s48=1,
        // s25=1 gives s79=0, s68=1.
        state.s48  =  state.s1 ^  state.s17 ;
        state.s70  =  state.s25 |  state.s48 ;
        state.s79  =  state.s25 |  state.s48 ;
        state.s79  =  state.s48 ^  state.s79 ;
        state.s79  =  state.s33 & ~state.s79 ;
        state.s68  =  state.s48 & ~state.s25 ;
        state.s68  =  state.s48 ^  state.s68 ;
        state.s87  =  state.s68 ^  state.s87 ;
        state.s132  =  state.s68 ^  state.s132 ;
        // s86 still holds s17 & ~s25 from right after the s25 update. XORing s48 (s1 ^ s17) into
        // it starts the chain that builds s79 with s9 and s132, and s86 itself ends in the s40
        // update.
        state.s86  =  state.s48 ^  state.s86 ;
        state.s79  =  state.s86 ^  state.s79 ;
        state.s79  =  state.s9 |  state.s79 ;
        state.s79  =  state.s132 ^  state.s79 ;
        state.s79  =  state.s64 |  state.s79 ;
        state.s132  =  state.s33 &  state.s86 ;
        state.s86  =  state.s86 & ~state.s33 ;
        state.s48  =  state.s25 |  state.s48 ;
        state.s48  =  state.s1 ^  state.s48 ;
        state.s68  =  state.s1 & ~state.s17 ;
        state.s68  =  state.s68 ^  state.s25 ;
        state.s86  =  state.s68 ^  state.s86 ;
        state.s104  =  state.s25 |  state.s1 ;
        state.s104  =  state.s33 & ~state.s104 ;
        state.s104  =  state.s48 ^  state.s104 ;
        state.s104  =  state.s104 & ~state.s9 ;
        state.s48  =  state.s1 |  state.s17 ;
        state.s13  =  state.s33 &  state.s48 ;
        state.s13  =  state.s68 ^  state.s13 ;
        state.s104  =  state.s13 ^  state.s104 ;
        state.s48  =  state.s48 & ~state.s17 ;
        state.s132  =  state.s48 ^  state.s132 ;
        state.s132  =  state.s9 |  state.s132 ;
        state.s132  =  state.s87 ^  state.s132 ;
        state.s132  =  state.s64 &  state.s132 ;
        state.s66  =  state.s1 |  state.s66 ;
        state.s66  =  state.s98 ^  state.s66 ;
        state.s61  =  state.s66 ^  state.s61 ;
        // s61 is combined with values parked in the s44 gates (s129, s72, s95, s116, s93, s60,
        // s73, s161). Each takes the form s61 AND, or AND-NOT, that value, followed by an XOR, and
        // s53 is folded in by OR or AND-NOT. The results go into s3, s116, s23 and s5.
        state.s66  =  state.s38 |  state.s61 ;
        state.s129  =  state.s61 & ~state.s129 ;
        state.s129  =  state.s76 ^  state.s129 ;
        state.s72  =  state.s61 &  state.s72 ;
        state.s72  =  state.s109 ^  state.s72 ;
        state.s72  =  state.s72 |  state.s53 ;
        state.s109  =  state.s61 & ~state.s22 ;
        state.s76  =  state.s22 |  state.s109 ;
        state.s95  =  state.s61 & ~state.s95 ;
        state.s95  =  state.s135 ^  state.s95 ;
        state.s116  =  state.s61 & ~state.s116 ;
        state.s116  =  state.s164 ^  state.s116 ;
        state.s116  =  state.s53 |  state.s116 ;
        state.s164  =  state.s22 |  state.s61 ;
        state.s93  =  state.s61 &  state.s93 ;
        state.s93  =  state.s126 ^  state.s93 ;
        state.s72  =  state.s93 ^  state.s72 ;
        // Every gate above read the incoming s3. From here on, the s58/s41 masks near the end see
        // this updated s3.
        state.s3  =  state.s72 ^  state.s3 ;
        state.s60  =  state.s61 & ~state.s60 ;
        state.s60  =  state.s127 ^  state.s60 ;
        state.s116  =  state.s60 ^  state.s116 ;
        // Unlike the other results of this block, s116 takes s17 directly instead of being XORed
        // into a separate field. It is then used as a mask by the s90 gate and the s135 masks.
        state.s116  =  state.s116 ^  state.s17 ;
        state.s60  =  state.s61 &  state.s22 ;
        state.s127  =  state.s22 & ~state.s61 ;
        state.s72  =  state.s38 & ~state.s127 ;
        state.s93  =  state.s22 & ~state.s127 ;
        state.s73  =  state.s61 &  state.s73 ;
        state.s73  =  state.s124 ^  state.s73 ;
        state.s73  =  state.s53 |  state.s73 ;
        state.s73  =  state.s95 ^  state.s73 ;
        state.s23  =  state.s73 ^  state.s23 ;
        state.s161  =  state.s61 &  state.s161 ;
        state.s161  =  state.s115 ^  state.s161 ;
        state.s161  =  state.s161 & ~state.s53 ;
        state.s161  =  state.s129 ^  state.s161 ;
        state.s5  =  state.s161 ^  state.s5 ;
        state.s161  =  state.s61 ^  state.s22 ;
        // Same shape as the gates driven by s48: the field is ORed with s1, or masked by ~s1 for
        // s65, and XORed with a partner before going into s10, s8 or s59.
        state.s128  =  state.s1 |  state.s128 ;
        state.s128  =  state.s81 ^  state.s128 ;
        state.s10  =  state.s128 ^  state.s10 ;
        state.s128  =  state.s1 & ~state.s25 ;
        state.s128  =  state.s17 ^  state.s128 ;
        state.s74  =  state.s128 ^  state.s74 ;
        state.s128  =  state.s25 |  state.s1 ;
        state.s128  =  state.s1 ^  state.s128 ;
        state.s81  =  state.s33 & ~state.s128 ;
        state.s81  =  state.s70 ^  state.s81 ;
        state.s81  =  state.s9 |  state.s81 ;
        state.s138  =  state.s1 |  state.s138 ;
        state.s138  =  state.s153 ^  state.s138 ;
        state.s8  =  state.s138 ^  state.s8 ;
        // Each value parked from the s24 gates is ANDed or AND-NOT-ed with s8 and XORed with a
        // partner. Several are then masked or ORed by s63. The results reach s41, s27, s31 and
        // s85.
        state.s152  =  state.s8 &  state.s152 ;
        state.s152  =  state.s117 ^  state.s152 ;
        state.s152  =  state.s63 &  state.s152 ;
        state.s158  =  state.s8 &  state.s158 ;
        state.s158  =  state.s80 ^  state.s158 ;
        state.s158  =  state.s158 |  state.s63 ;
        state.s77  =  state.s8 &  state.s77 ;
        state.s77  =  state.s140 ^  state.s77 ;
        state.s77  =  state.s63 |  state.s77 ;
        state.s121  =  state.s8 &  state.s121 ;
        state.s121  =  state.s92 ^  state.s121 ;
        state.s121  =  state.s121 & ~state.s63 ;
        state.s162  =  state.s8 &  state.s162 ;
        state.s162  =  state.s114 ^  state.s162 ;
        state.s77  =  state.s162 ^  state.s77 ;
        state.s41  =  state.s77 ^  state.s41 ;
        state.s165  =  state.s8 & ~state.s165 ;
        state.s165  =  state.s143 ^  state.s165 ;
        state.s158  =  state.s165 ^  state.s158 ;
        state.s27  =  state.s158 ^  state.s27 ;
        // s5 ^ (s5 & ~s27) reduces to s5 & s27. Lane s5=1, s27=0 gives s158=0, s77=1, s162=1,
        // s143=1.
        state.s158  =  state.s5 & ~state.s27 ;
        state.s158  =  state.s5 ^  state.s158 ;
        state.s143  =  state.s27 |  state.s5 ;
        state.s77  =  state.s5 ^  state.s27 ;
        state.s162  =  state.s5 & ~state.s27 ;
        state.s152  =  state.s165 ^  state.s152 ;
        state.s31  =  state.s152 ^  state.s31 ;
        state.s111  =  state.s8 &  state.s111 ;
        state.s111  =  state.s151 ^  state.s111 ;
        state.s121  =  state.s111 ^  state.s121 ;
        state.s85  =  state.s121 ^  state.s85 ;
        state.s121  =  state.s5 |  state.s85 ;
        state.s111  =  state.s5 & ~state.s85 ;
        state.s65  =  state.s65 & ~state.s1 ;
        state.s65  =  state.s146 ^  state.s65 ;
        state.s59  =  state.s65 ^  state.s59 ;
        // The new s59 is paired with s34 and s42. s59 | (s34 & ~s59) makes s165 equal to s114 =
        // s34 | s59. s59 & ~(s59 & ~s34) makes s140 equal to s59 & s34.
        state.s65  =  state.s42 &  state.s59 ;
        state.s146  =  state.s34 ^  state.s59 ;
        state.s151  =  state.s42 &  state.s146 ;
        state.s152  =  state.s34 & ~state.s59 ;
        state.s165  =  state.s59 |  state.s152 ;
        state.s114  =  state.s34 |  state.s59 ;
        state.s92  =  state.s59 & ~state.s34 ;
        state.s140  =  state.s59 & ~state.s92 ;
        state.s80  =  state.s51 & ~state.s92 ;
        // s1 & ~s25 is masked by ~s33, ORed with s9 and XORed with s86. It then joins the parked
        // s134 before the XOR into s40.
        state.s117  =  state.s1 & ~state.s25 ;
        state.s138  =  state.s117 & ~state.s33 ;
        state.s138  =  state.s9 |  state.s138 ;
        state.s138  =  state.s86 ^  state.s138 ;
        state.s134  =  state.s138 ^  state.s134 ;
        state.s40  =  state.s134 ^  state.s40 ;
        // s40 combines pairs of parked values: s40 AND, or AND-NOT, one value, XOR another. In a
        // lane with s40=0 the result is just the second value (s137, s159 with s1, s108 or s160),
        // and with s40=1 the first joins in. s15, s37 and s19 each take their second XOR here.
        state.s141  =  state.s40 & ~state.s141 ;
        state.s141  =  state.s137 ^  state.s141 ;
        state.s15  =  state.s141 ^  state.s15 ;
        state.s141  =  state.s15 & ~state.s23 ;
        state.s137  =  state.s31 |  state.s15 ;
        state.s134  =  state.s15 &  state.s23 ;
        state.s90  =  state.s40 & ~state.s90 ;
        state.s90  =  state.s159 ^  state.s90 ;
        state.s90  =  state.s90 ^  state.s1 ;
        state.s159  =  state.s90 &  state.s116 ;
        state.s96  =  state.s40 & ~state.s96 ;
        state.s96  =  state.s108 ^  state.s96 ;
        state.s37  =  state.s96 ^  state.s37 ;
        state.s96  =  state.s37 & ~state.s5 ;
        state.s108  =  state.s5 |  state.s37 ;
        state.s94  =  state.s40 &  state.s94 ;
        state.s94  =  state.s160 ^  state.s94 ;
        state.s19  =  state.s94 ^  state.s19 ;
        state.s94  =  state.s19 & ~state.s27 ;
        state.s160  =  state.s27 |  state.s19 ;
        // s117 (s1 & ~s25) ANDed with s33 is XORed with s128 (s25 & ~s1), ORed with s9 and XORed
        // with s74. Together with s132 it updates s26.
        state.s117  =  state.s33 &  state.s117 ;
        state.s117  =  state.s128 ^  state.s117 ;
        state.s117  =  state.s9 |  state.s117 ;
        state.s117  =  state.s74 ^  state.s117 ;
        state.s132  =  state.s117 ^  state.s132 ;
        state.s26  =  state.s132 ^  state.s26 ;
        // The gates from here use the updated s26 together with s34, s59, s42, s136 and s2, with
        // s51, s4, s106 and s10 as masks. s114 ^ s26 below takes s114 = s34 | s59 from the s59
        // masks.
        state.s132  =  state.s26 & ~state.s114 ;
        state.s132  =  state.s42 &  state.s132 ;
        state.s74  =  state.s26 & ~state.s59 ;
        state.s74  =  state.s42 |  state.s74 ;
        state.s114  =  state.s114 ^  state.s26 ;
        state.s132  =  state.s114 ^  state.s132 ;
        state.s128  =  state.s26 &  state.s34 ;
        state.s128  =  state.s59 ^  state.s128 ;
        state.s128  =  state.s42 &  state.s128 ;
        state.s138  =  state.s26 & ~state.s92 ;
        state.s138  =  state.s152 ^  state.s138 ;
        state.s86  =  state.s42 &  state.s138 ;
        state.s86  =  state.s140 ^  state.s86 ;
        state.s153  =  state.s26 &  state.s165 ;
        state.s153  =  state.s34 ^  state.s153 ;
        state.s65  =  state.s153 ^  state.s65 ;
        state.s65  =  state.s51 &  state.s65 ;
        // s2 | (s136 | s26) XOR s26 reduces to (s136 | s2) & ~s26 in s153, while s70 keeps s136 |
        // s26 | s2.
        state.s153  =  state.s136 |  state.s26 ;
        state.s70  =  state.s2 |  state.s153 ;
        state.s153  =  state.s2 |  state.s153 ;
        state.s153  =  state.s26 ^  state.s153 ;
        state.s129  =  state.s26 & ~state.s34 ;
        state.s129  =  state.s146 ^  state.s129 ;
        state.s115  =  state.s42 &  state.s129 ;
        state.s129  =  state.s129 & ~state.s42 ;
        state.s73  =  state.s26 & ~state.s140 ;
        state.s73  =  state.s59 ^  state.s73 ;
        state.s95  =  state.s26 &  state.s136 ;
        state.s124  =  state.s95 & ~state.s34 ;
        state.s124  =  state.s119 ^  state.s124 ;
        state.s124  =  state.s124 & ~state.s106 ;
        state.s126  =  state.s95 & ~state.s2 ;
        state.s135  =  state.s95 ^  state.s2 ;
        state.s135  =  state.s135 |  state.s34 ;
        state.s135  =  state.s95 ^  state.s135 ;
        state.s135  =  state.s106 |  state.s135 ;
        state.s98  =  state.s26 & ~state.s92 ;
        state.s98  =  state.s92 ^  state.s98 ;
        state.s98  =  state.s98 & ~state.s42 ;
        state.s98  =  state.s138 ^  state.s98 ;
        state.s80  =  state.s98 ^  state.s80 ;
        state.s98  =  state.s136 ^  state.s26 ;
        state.s70  =  state.s98 ^  state.s70 ;
        state.s138  =  state.s34 &  state.s70 ;
        state.s138  =  state.s106 |  state.s138 ;
        state.s70  =  state.s34 & ~state.s70 ;
        state.s87  =  state.s2 |  state.s98 ;
        state.s48  =  state.s87 |  state.s34 ;
        state.s48  =  state.s153 ^  state.s48 ;
        state.s135  =  state.s48 ^  state.s135 ;
        state.s135  =  state.s10 &  state.s135 ;
        state.s87  =  state.s87 & ~state.s34 ;
        state.s48  =  state.s26 & ~state.s136 ;
        state.s97  =  state.s48 ^  state.s97 ;
        state.s97  =  state.s97 & ~state.s106 ;
        state.s153  =  state.s48 ^  state.s2 ;
        // s48 = s26 & ~s136 was consumed by the s97 and s153 gates, so s26 & ~s48 now reduces to
        // s26 & s136.
        state.s48  =  state.s26 & ~state.s48 ;
        state.s48  =  state.s2 |  state.s48 ;
        state.s48  =  state.s95 ^  state.s48 ;
        state.s48  =  state.s34 & ~state.s48 ;
        state.s48  =  state.s98 ^  state.s48 ;
        state.s13  =  state.s26 &  state.s92 ;
        state.s13  =  state.s92 ^  state.s13 ;
        state.s13  =  state.s42 & ~state.s13 ;
        state.s13  =  state.s114 ^  state.s13 ;
        state.s65  =  state.s13 ^  state.s65 ;
        state.s13  =  state.s26 & ~state.s34 ;
        state.s13  =  state.s59 ^  state.s13 ;
        state.s129  =  state.s13 ^  state.s129 ;
        state.s129  =  state.s51 & ~state.s129 ;
        state.s114  =  state.s42 & ~state.s13 ;
        state.s114  =  state.s73 ^  state.s114 ;
        state.s114  =  state.s51 &  state.s114 ;
        // s146 ^ (s26 & ~s146) equals s146 | s26, which is s34 ^ s59 widened by s26.
        state.s73  =  state.s26 & ~state.s146 ;
        state.s73  =  state.s146 ^  state.s73 ;
        state.s151  =  state.s73 ^  state.s151 ;
        state.s151  =  state.s51 & ~state.s151 ;
        state.s151  =  state.s86 ^  state.s151 ;
        state.s151  =  state.s4 |  state.s151 ;
        state.s73  =  state.s42 & ~state.s73 ;
        state.s86  =  state.s26 & ~state.s152 ;
        state.s86  =  state.s146 ^  state.s86 ;
        state.s86  =  state.s42 |  state.s86 ;
        state.s86  =  state.s13 ^  state.s86 ;
        state.s114  =  state.s86 ^  state.s114 ;
        state.s151  =  state.s114 ^  state.s151 ;
        // s7 takes its second XOR. The s137 = s7 & s137 that follows reads this new s7 with s31 |
        // s15.
        state.s7  =  state.s151 ^  state.s7 ;
        state.s137  =  state.s7 &  state.s137 ;
        state.s151  =  state.s26 & ~state.s34 ;
        state.s151  =  state.s140 ^  state.s151 ;
        state.s140  =  state.s42 & ~state.s151 ;
        state.s140  =  state.s151 ^  state.s140 ;
        state.s151  =  state.s26 &  state.s59 ;
        state.s151  =  state.s146 ^  state.s151 ;
        state.s146  =  state.s42 &  state.s151 ;
        state.s146  =  state.s34 ^  state.s146 ;
        state.s146  =  state.s51 &  state.s146 ;
        state.s146  =  state.s128 ^  state.s146 ;
        state.s146  =  state.s4 |  state.s146 ;
        state.s74  =  state.s151 ^  state.s74 ;
        state.s129  =  state.s74 ^  state.s129 ;
        state.s146  =  state.s129 ^  state.s146 ;
        state.s21  =  state.s146 ^  state.s21 ;
        // With s21 updated, a last set of gates over s37, s21 and s5, masked by s85, fills several
        // fields. s37 & ~(s37 & ~s21) reduces to s37 & s21. Lane s37=1, s21=0 gives s146=1 and
        // s129=0.
        state.s146  =  state.s37 & ~state.s21 ;
        state.s129  =  state.s37 & ~state.s146 ;
        state.s108  =  state.s146 ^  state.s108 ;
        state.s108  =  state.s108 & ~state.s85 ;
        state.s108  =  state.s21 ^  state.s108 ;
        state.s74  =  state.s5 |  state.s146 ;
        state.s74  =  state.s37 ^  state.s74 ;
        state.s74  =  state.s85 |  state.s74 ;
        state.s151  =  state.s5 |  state.s146 ;
        state.s128  =  state.s146 & ~state.s5 ;
        state.s114  =  state.s21 & ~state.s37 ;
        state.s86  =  state.s5 |  state.s114 ;
        state.s13  =  state.s5 |  state.s114 ;
        state.s13  =  state.s129 ^  state.s13 ;
        state.s129  =  state.s37 |  state.s114 ;
        state.s86  =  state.s129 ^  state.s86 ;
        state.s86  =  state.s85 |  state.s86 ;
        state.s129  =  state.s129 & ~state.s5 ;
        state.s129  =  state.s21 ^  state.s129 ;
        state.s86  =  state.s129 ^  state.s86 ;
        state.s114  =  state.s114 & ~state.s5 ;
        state.s114  =  state.s146 ^  state.s114 ;
        state.s111  =  state.s114 ^  state.s111 ;
        state.s114  =  state.s37 |  state.s21 ;
        state.s96  =  state.s114 ^  state.s96 ;
        state.s114  =  state.s85 & ~state.s96 ;
        state.s114  =  state.s21 ^  state.s114 ;
        state.s74  =  state.s96 ^  state.s74 ;
        state.s96  =  state.s21 ^  state.s5 ;
        state.s146  =  state.s96 |  state.s85 ;
        state.s146  =  state.s128 ^  state.s146 ;
        state.s96  =  state.s96 |  state.s85 ;
        state.s96  =  state.s13 ^  state.s96 ;
        state.s13  =  state.s21 ^  state.s37 ;
        state.s151  =  state.s13 ^  state.s151 ;
        state.s121  =  state.s151 ^  state.s121 ;
        state.s151  =  state.s26 &  state.s165 ;
        state.s73  =  state.s151 ^  state.s73 ;
        state.s73  =  state.s51 &  state.s73 ;
        state.s73  =  state.s132 ^  state.s73 ;
        state.s73  =  state.s73 & ~state.s4 ;
        state.s73  =  state.s80 ^  state.s73 ;
        // s58 takes its second XOR. The masks that follow pair the new s58 with s41 and with the
        // updated s3, so s73 and s80 are equal, as are s132, s151 and s129.
        state.s58  =  state.s73 ^  state.s58 ;
        state.s73  =  state.s58 & ~state.s41 ;
        state.s80  =  state.s58 & ~state.s41 ;
        state.s132  =  state.s58 &  state.s41 ;
        state.s151  =  state.s58 &  state.s41 ;
        state.s13  =  state.s58 &  state.s3 ;
        state.s128  =  state.s41 ^  state.s58 ;
        state.s128  =  state.s3 &  state.s128 ;
        state.s129  =  state.s58 &  state.s41 ;
        // s165 still holds s34 | s59, so s26 & s165 XOR s152 starts the chain that takes s115,
        // s140, the s51 and s4 masks and s65 before going into s47.
        state.s165  =  state.s26 &  state.s165 ;
        state.s165  =  state.s152 ^  state.s165 ;
        state.s115  =  state.s165 ^  state.s115 ;
        state.s115  =  state.s51 & ~state.s115 ;
        state.s115  =  state.s140 ^  state.s115 ;
        state.s115  =  state.s115 & ~state.s4 ;
        state.s115  =  state.s65 ^  state.s115 ;
        state.s47  =  state.s115 ^  state.s47 ;
        // s115 = s136 & ~s26, and s115 | s26 reduces to s136 | s26. Lane s136=1, s26=0 gives
        // s115=1 and s65=1.
        state.s115  =  state.s136 & ~state.s26 ;
        state.s65  =  state.s115 |  state.s26 ;
        state.s140  =  state.s65 & ~state.s2 ;
        state.s140  =  state.s136 ^  state.s140 ;
        state.s87  =  state.s140 ^  state.s87 ;
        state.s138  =  state.s87 ^  state.s138 ;
        state.s135  =  state.s138 ^  state.s135 ;
        // After the XOR with s25, s135 is paired with s116. s138 and s165 both get s116 | s135,
        // and s87 and s152 both get s135 & ~s116.
        state.s135  =  state.s135 ^  state.s25 ;
        state.s138  =  state.s116 |  state.s135 ;
        state.s87  =  state.s135 & ~state.s116 ;
        state.s165  =  state.s116 |  state.s135 ;
        state.s152  =  state.s135 & ~state.s116 ;
        state.s70  =  state.s140 ^  state.s70 ;
        state.s65  =  state.s65 & ~state.s2 ;
        state.s65  =  state.s65 & ~state.s34 ;
        state.s65  =  state.s126 ^  state.s65 ;
        state.s65  =  state.s10 & ~state.s65 ;
        state.s142  =  state.s115 ^  state.s142 ;
        state.s142  =  state.s142 |  state.s34 ;
        state.s142  =  state.s2 ^  state.s142 ;
        state.s142  =  state.s106 |  state.s142 ;
        // s136 ^ (s2 | s115). Lane example: s136=0 gives s2, and s136=1 gives 1 only where s2=0
        // and s26=1. The chain ends in s92 and, through s126, in s142.
        state.s126  =  state.s2 |  state.s115 ;
        state.s126  =  state.s136 ^  state.s126 ;
        state.s92  =  state.s34 &  state.s126 ;
        state.s92  =  state.s153 ^  state.s92 ;
        state.s92  =  state.s92 & ~state.s106 ;
        state.s92  =  state.s48 ^  state.s92 ;
        state.s126  =  state.s126 & ~state.s34 ;
        state.s126  =  state.s98 ^  state.s126 ;
        state.s142  =  state.s126 ^  state.s142 ;
        // s115 ^ (s115 & ~s2) reduces to s115 & s2, which is s136 & s2 & ~s26. It is masked by s34
        // and XORed with s119 (s2 & ~s136) before the s124 chain updates s39.
        state.s126  =  state.s115 & ~state.s2 ;
        state.s126  =  state.s115 ^  state.s126 ;
        state.s126  =  state.s34 &  state.s126 ;
        state.s126  =  state.s119 ^  state.s126 ;
        state.s124  =  state.s126 ^  state.s124 ;
        state.s124  =  state.s10 & ~state.s124 ;
        state.s124  =  state.s92 ^  state.s124 ;
        state.s39  =  state.s124 ^  state.s39 ;
        // Masks of the updated s39 and s31. s124 and s126 both receive s39 & ~s31, and s119 and
        // s48 both receive s39 & s31.
        state.s124  =  state.s39 & ~state.s31 ;
        state.s92  =  state.s31 ^  state.s39 ;
        state.s126  =  state.s39 & ~state.s31 ;
        state.s119  =  state.s39 &  state.s31 ;
        state.s48  =  state.s39 &  state.s31 ;
        // s98 still holds s136 ^ s26 and s115 holds s136 & ~s26. Lane s136=1, s26=0, s2=0 gives 1
        // ^ 1 = 0, and s136=0, s26=1, s2=0 gives 1.
        state.s68  =  state.s2 |  state.s115 ;
        state.s68  =  state.s98 ^  state.s68 ;
    }
}
