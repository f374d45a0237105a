#!/usr/bin/env python3
# closure.py SRC_ROOT EXCLUDED_FILE_LIST CANDIDATES_FILE_LIST -> prints the candidate files that reference a class
# declared in an excluded file (import, FQN, or same-package/star-import simple name), transitively.
import re,sys,os
root,exf,cf=sys.argv[1:4]
ex=set(l.strip() for l in open(exf) if l.strip() and not l.startswith('#'))
cand=set(l.strip() for l in open(cf) if l.strip() and not l.startswith('#'))
decl=re.compile(r'^\s*(?:(?:public|private|internal|protected|abstract|final|open|data|sealed|enum|annotation|inner|static|inline|value|fun)\s+)*(?:class|interface|object|enum\s+class|@interface)\s+([A-Z]\w*)',re.M)
info={}
for f in ex|cand:
    p=os.path.join(root,f)
    if not os.path.exists(p): continue
    t=open(p,errors='replace').read()
    m=re.search(r'^\s*package\s+([\w.]+)',t,re.M)
    pkg=m.group(1) if m else ''
    names=set(decl.findall(t))
    names.add(os.path.basename(f).split('.')[0])
    imps=set(re.findall(r'^\s*import\s+([\w.]+)',t,re.M))
    stars=set(i[:-2] for i in re.findall(r'^\s*import\s+([\w.]+\.\*)',t,re.M))
    words=set(re.findall(r'\b[A-Z]\w*\b',t))
    info[f]=(pkg,names,imps,stars,words,t)
bad=set(ex); out=set()
changed=True
while changed:
    changed=False
    fq={}; 
    for f in bad:
        if f not in info: continue
        pkg,names,_,_,_,_=info[f]
        for n in names: fq.setdefault(pkg,set()).add(n)
    for f in cand-out-bad:
        pkg,names,imps,stars,words,t=info[f]
        hit=False
        for i in imps:
            q,_,n=i.rpartition('.')
            if n in fq.get(q,()): hit=True;break
        if not hit:
            for n in fq.get(pkg,()):
                if n in words and n not in names: hit=True;break
        if not hit:
            for s in stars:
                if fq.get(s,set())&words: hit=True;break
        if hit: out.add(f); bad.add(f); changed=True
print('\n'.join(sorted(out)))
